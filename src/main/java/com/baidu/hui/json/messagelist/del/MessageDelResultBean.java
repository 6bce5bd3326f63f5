/*
 * Holds the result of a message deletion: the ids passed to setMessageIds, and msg, which starts
 * at -1 and has no setter in this class.
 */
package com.baidu.hui.json.messagelist.del;

public class MessageDelResultBean {
    private int[] messageIds = null;
    private int msg = -1;

    public int[] getMessageIds() {
        return messageIds;
    }
    
    public int getMsg() {
        return msg;
    }

    public void setMessageIds(int[] messageIds) {
        this.messageIds = messageIds;
    }
}
