/*
 * Maps SubComment entities to and from rows of the SQLite table SUB_COMMENT for the greenDAO
 * framework. createTable and dropTable manage the schema, and bindValues writes an entity into a
 * prepared insert or update statement. The two readEntity methods rebuild or refill an entity from
 * a cursor row. updateKeyAfterInsert copies the new row id back into the entity. All of these
 * methods and Properties share one fixed column order, ID through COMMENT_ID at positions 0 to 10,
 * so adding or moving a column means changing each of them.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SUB_COMMENT".
*/
public class SubCommentDao extends AbstractDao<SubComment, Long> {

    /**
     * Table name as used by greenDAO; the SQL in createTable and dropTable spells the same name
     * out separately.
     */
    public static final String TABLENAME = "SUB_COMMENT";

    /**
     * Properties of entity SubComment, referencing its column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only one flagged as primary key, and queries built from these refer to the quoted
         * column names below.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserId = new Property(2, long.class, "userId", false, "USER_ID");
        public final static Property TargetUserName = new Property(3, String.class, "targetUserName", false, "TARGET_USER_NAME");
        public final static Property TargetUserId = new Property(4, long.class, "targetUserId", false, "TARGET_USER_ID");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Portrait = new Property(6, String.class, "portrait", false, "PORTRAIT");
        public final static Property PublishTime = new Property(7, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property Deleted = new Property(8, int.class, "deleted", false, "DELETED");
        public final static Property Ctime = new Property(9, String.class, "ctime", false, "CTIME");
        public final static Property CommentId = new Property(10, long.class, "commentId", false, "COMMENT_ID");
    }

    /**
     * Used when the DAO runs without a session.
     */
    public SubCommentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session-bound form, as used when a DaoSession creates its DAOs.
     */
    public SubCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the bind indices in bindValues (1-based), the cursor
        // offsets in readEntity (0-based) and the ordinals in Properties.
        db.execSQL("CREATE TABLE " + constraint + "'SUB_COMMENT' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'USER_ID' INTEGER NOT NULL ," + // 2: userId
                "'TARGET_USER_NAME' TEXT," + // 3: targetUserName
                "'TARGET_USER_ID' INTEGER NOT NULL ," + // 4: targetUserId
                "'CONTENT' TEXT," + // 5: content
                "'PORTRAIT' TEXT," + // 6: portrait
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 7: publishTime
                "'DELETED' INTEGER NOT NULL ," + // 8: deleted
                "'CTIME' TEXT," + // 9: ctime
                "'COMMENT_ID' INTEGER NOT NULL );"); // 10: commentId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SUB_COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SubComment entity) {
        // The statement is reused across entities, so old bindings are cleared first; otherwise a
        // null string here would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Parameters are 1-based, so each bind index is the column ordinal plus one, e.g. ID at
        // ordinal 0 binds to 1.
        stmt.bindLong(1, entity.getId());
 
        // Null strings are left unbound, which after clearBindings stores SQL NULL; readEntity
        // turns that NULL back into null.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
        stmt.bindLong(3, entity.getUserId());
 
        String targetUserName = entity.getTargetUserName();
        if (targetUserName != null) {
            stmt.bindString(4, targetUserName);
        }
        stmt.bindLong(5, entity.getTargetUserId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(7, portrait);
        }
        stmt.bindLong(8, entity.getPublishTime());
        stmt.bindLong(9, entity.getDeleted());
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(10, ctime);
        }
        // Last parameter, 11, for COMMENT_ID at ordinal 10; a count mismatch with the table
        // columns breaks inserts.
        stmt.bindLong(11, entity.getCommentId());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SubComment entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update operations on this entity type.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public SubComment readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start, so the same mapping works
        // when other columns come first; with offset 3, id is read from column 3 and commentId
        // from column 13. TEXT columns are checked with isNull first so a NULL becomes null rather
        // than a string.
        SubComment entity = new SubComment( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // targetUserName
            cursor.getLong(offset + 4), // targetUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // portrait
            cursor.getLong(offset + 7), // publishTime
            cursor.getInt(offset + 8), // deleted
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ctime
            cursor.getLong(offset + 10) // commentId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SubComment entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor form
        // above.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTargetUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetUserId(cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPortrait(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublishTime(cursor.getLong(offset + 7));
        entity.setDeleted(cursor.getInt(offset + 8));
        entity.setCtime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCommentId(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SubComment entity, long rowId) {
        // ID is declared INTEGER PRIMARY KEY, so SQLite's row id is the ID value; writing it back
        // keeps the entity in step with its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, at offset plus 0.
        return cursor.getLong(offset + 0);
    }    
}
