package com.baidu.hui.green;

import de.greenrobot.dao.Property;

/**
 * Properties of entity MessageItem.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class MessageItemDao$Properties {
    
    /**
     * Each ordinal must equal the column's position in MessageItemDao.createTable and its cursor
     * offset. RankIndex is the only key and is boxed, so it can be null before the first insert.
     */
    public final static Property RankIndex = new Property(0, Long.class, "rankIndex", true, "RANK_INDEX");
    public final static Property MessageId = new Property(1, long.class, "messageId", false, "MESSAGE_ID");
    public final static Property MessageType = new Property(2, int.class, "messageType", false, "MESSAGE_TYPE");
    public final static Property MessageContent = new Property(3, String.class, "messageContent", false, "MESSAGE_CONTENT");
    public final static Property MessageUrl = new Property(4, String.class, "messageUrl", false, "MESSAGE_URL");
    public final static Property SendTime = new Property(5, String.class, "sendTime", false, "SEND_TIME");
    public final static Property SendTimestamp = new Property(6, long.class, "sendTimestamp", false, "SEND_TIMESTAMP");
    public final static Property BeenRead = new Property(7, int.class, "beenRead", false, "BEEN_READ");
}
