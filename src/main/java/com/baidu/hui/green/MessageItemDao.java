/*
 * Maps MessageItem objects to rows of the MESSAGE_ITEM SQLite table for greenDAO's AbstractDao,
 * which calls the overrides here to insert, load and update entities. createTable and dropTable
 * manage the schema, bindValues writes an entity into a prepared statement, and the two readEntity
 * methods and readKey read cursor columns back. Properties ordinals, the CREATE TABLE column list,
 * bind indices (ordinal plus one) and cursor offsets all share one column order, so adding or
 * moving a column means changing all four together. The key is a nullable Long that SQLite assigns
 * on insert and that updateKeyAfterInsert copies back onto the entity.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MESSAGE_ITEM.
 */
public class MessageItemDao extends AbstractDao<MessageItem, Long> {

    public static final String TABLENAME = "MESSAGE_ITEM";

    /**
     * Properties of entity MessageItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * RankIndex is the only property flagged as primary key and the only numeric one typed as
         * the Long wrapper, so an entity that has not been saved can carry null here.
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

    public MessageItemDao(DaoConfig config) {
        super(config);
    }
    
    public MessageItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so when ifNotExists is true both
        // table and index creation tolerate an existing schema.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGE_ITEM' (" + //
                "'RANK_INDEX' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: rankIndex
                "'MESSAGE_ID' INTEGER NOT NULL ," + // 1: messageId
                "'MESSAGE_TYPE' INTEGER NOT NULL ," + // 2: messageType
                "'MESSAGE_CONTENT' TEXT," + // 3: messageContent
                "'MESSAGE_URL' TEXT," + // 4: messageUrl
                "'SEND_TIME' TEXT," + // 5: sendTime
                "'SEND_TIMESTAMP' INTEGER NOT NULL ," + // 6: sendTimestamp
                "'BEEN_READ' INTEGER NOT NULL );"); // 7: beenRead
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_MESSAGE_ITEM_MESSAGE_ID ON MESSAGE_ITEM" +
                " (MESSAGE_ID);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGE_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MessageItem entity) {
        // The statement is reused from one entity to the next, so it is cleared first; a null
        // field is then written as SQL NULL instead of keeping the previous entity's bound value.
        stmt.clearBindings();
 
        Long rankIndex = entity.getRankIndex();
        // When rankIndex is null, parameter 1 is left unbound and NULL goes into the INTEGER
        // PRIMARY KEY AUTOINCREMENT column, so SQLite picks a new row id.
        if (rankIndex != null) {
            stmt.bindLong(1, rankIndex);
        }
        // Statement parameters are 1-based, so each field binds at its Properties ordinal plus
        // one; for example, messageId with ordinal 1 binds at 2.
        stmt.bindLong(2, entity.getMessageId());
        stmt.bindLong(3, entity.getMessageType());
 
        String messageContent = entity.getMessageContent();
        if (messageContent != null) {
            stmt.bindString(4, messageContent);
        }
 
        String messageUrl = entity.getMessageUrl();
        if (messageUrl != null) {
            stmt.bindString(5, messageUrl);
        }
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(6, sendTime);
        }
        stmt.bindLong(7, entity.getSendTimestamp());
        stmt.bindLong(8, entity.getBeenRead());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(MessageItem entity) {
        // Returns null both for a null entity and for one that was never inserted, whose rankIndex
        // is still null.
        if(entity != null) {
            return entity.getRankIndex();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public MessageItem readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so a joined query whose MESSAGE_ITEM columns begin
        // at column 5 passes 5, and then rankIndex comes from column 5 and beenRead from column
        // 12. NOT NULL columns are read without isNull checks.
        MessageItem entity = new MessageItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // rankIndex
            cursor.getLong(offset + 1), // messageId
            cursor.getInt(offset + 2), // messageType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // messageContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // messageUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sendTime
            cursor.getLong(offset + 6), // sendTimestamp
            cursor.getInt(offset + 7) // beenRead
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MessageItem entity, int offset) {
        entity.setRankIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMessageId(cursor.getLong(offset + 1));
        entity.setMessageType(cursor.getInt(offset + 2));
        entity.setMessageContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMessageUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSendTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSendTimestamp(cursor.getLong(offset + 6));
        entity.setBeenRead(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MessageItem entity, long rowId) {
        // rowId is the id SQLite gave the new row; because RANK_INDEX is the INTEGER PRIMARY KEY
        // it is the same value, and storing it on the entity lets later updates and deletes find
        // the row.
        entity.setRankIndex(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, which matches the nullable Long key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
