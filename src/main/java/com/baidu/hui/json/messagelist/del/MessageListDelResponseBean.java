/*
 * Response to a message-list delete that adds one field to what BaseResponseBean holds: a
 * RequestTag the caller stores and later reads back through the accessor pair.
 */
package com.baidu.hui.json.messagelist.del;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.util.RequestTag;

/**
 * 删除消息列表的返回的bean
 */
public class MessageListDelResponseBean extends BaseResponseBean {
    private RequestTag localReqeustTag;
    
    public RequestTag getLocalReqeustTag() {
        return localReqeustTag;
    }
    
    public void setLocalReqeustTag(RequestTag localReqeustTag) {
        this.localReqeustTag = localReqeustTag;
    }
}
