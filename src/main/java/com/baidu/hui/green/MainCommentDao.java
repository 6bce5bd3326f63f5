/*
 * Persists MainComment objects in a SQLite table through greenDAO's AbstractDao, using the
 * comment's own long id as the key rather than a generated one. createTable and dropTable manage
 * the schema, and bindValues writes an object's eighteen columns into an insert or update
 * statement. readKey and the two readEntity methods read a cursor row back into a new or existing
 * object. Properties defines the column order that all of these share, so adding, removing or
 * moving a column needs matching edits in Properties, createTable, bindValues and both readEntity
 * methods. MainComment's reply array and replyShow flag are not stored here.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MAIN_COMMENT, keyed by the comment id; same columns as HOT_COMMENT.
 */
public class MainCommentDao extends AbstractDao<MainComment, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "MAIN_COMMENT";

    /**
     * Properties of entity MainComment.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * The key uses primitive long.class, unlike tables whose key is a nullable Long, so it is
         * never null.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserIp = new Property(3, String.class, "userIp", false, "USER_IP");
        public final static Property TargetType = new Property(4, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property TargetId = new Property(5, long.class, "targetId", false, "TARGET_ID");
        public final static Property Layer = new Property(6, int.class, "layer", false, "LAYER");
        public final static Property Level = new Property(7, int.class, "level", false, "LEVEL");
        public final static Property ParentId = new Property(8, long.class, "parentId", false, "PARENT_ID");
        public final static Property Portrait = new Property(9, String.class, "portrait", false, "PORTRAIT");
        public final static Property LikeNum = new Property(10, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property LikeStatus = new Property(11, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property UnlikeNum = new Property(12, int.class, "unlikeNum", false, "UNLIKE_NUM");
        public final static Property PublishTime = new Property(13, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property CCount = new Property(14, int.class, "cCount", false, "C_COUNT");
        public final static Property Content = new Property(15, String.class, "content", false, "CONTENT");
        public final static Property Ctime = new Property(16, String.class, "ctime", false, "CTIME");
        /**
         * Ordinal 17 is the last column: createTable defines eighteen columns numbered 0 through
         * 17, and bindValues uses indexes 1 through 18.
         */
        public final static Property Deleted = new Property(17, int.class, "deleted", false, "DELETED");
    }

    public MainCommentDao(DaoConfig config) {
        super(config);
    }

    public MainCommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this gives CREATE TABLE IF NOT EXISTS 'MAIN_COMMENT' (...), which
        // does nothing on an existing table; with false it raises an SQLite error if the table
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID has no AUTOINCREMENT, so the stored key is whatever id the caller set. A plain INSERT
        // of a second row with an id that is already present violates the primary key.
        db.execSQL("CREATE TABLE " + constraint + "'MAIN_COMMENT' (" + //
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'USER_ID' INTEGER NOT NULL ," + // 1: userId
                "'USER_NAME' TEXT," + // 2: userName
                "'USER_IP' TEXT," + // 3: userIp
                "'TARGET_TYPE' INTEGER NOT NULL ," + // 4: targetType
                "'TARGET_ID' INTEGER NOT NULL ," + // 5: targetId
                "'LAYER' INTEGER NOT NULL ," + // 6: layer
                "'LEVEL' INTEGER NOT NULL ," + // 7: level
                "'PARENT_ID' INTEGER NOT NULL ," + // 8: parentId
                "'PORTRAIT' TEXT," + // 9: portrait
                "'LIKE_NUM' INTEGER NOT NULL ," + // 10: likeNum
                "'LIKE_STATUS' INTEGER NOT NULL ," + // 11: likeStatus
                "'UNLIKE_NUM' INTEGER NOT NULL ," + // 12: unlikeNum
                "'PUBLISH_TIME' INTEGER NOT NULL ," + // 13: publishTime
                "'C_COUNT' INTEGER NOT NULL ," + // 14: cCount
                "'CONTENT' TEXT," + // 15: content
                "'CTIME' TEXT," + // 16: ctime
                "'DELETED' INTEGER NOT NULL );"); // 17: deleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE 'MAIN_COMMENT', which fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAIN_COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MainComment entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
        // The key is always bound, so a MainComment whose id was never set is saved with id 0.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUserId());
 
        // Each String column is bound only when non-null. The bind index is the Property ordinal
        // plus one; for example, userName has ordinal 2 and index 3.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userIp = entity.getUserIp();
        if (userIp != null) {
            stmt.bindString(4, userIp);
        }
        // int fields such as targetType widen to long for bindLong, and readEntity reads them back
        // with getInt.
        stmt.bindLong(5, entity.getTargetType());
        stmt.bindLong(6, entity.getTargetId());
        stmt.bindLong(7, entity.getLayer());
        stmt.bindLong(8, entity.getLevel());
        stmt.bindLong(9, entity.getParentId());
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(10, portrait);
        }
        stmt.bindLong(11, entity.getLikeNum());
        stmt.bindLong(12, entity.getLikeStatus());
        stmt.bindLong(13, entity.getUnlikeNum());
        stmt.bindLong(14, entity.getPublishTime());
        // cCount goes to C_COUNT at index 15, since its ordinal is 14.
        stmt.bindLong(15, entity.getCCount());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(16, content);
        }
 
        String ctime = entity.getCtime();
        if (ctime != null) {
            stmt.bindString(17, ctime);
        }
        // deleted is the last parameter, at index 18, matching ordinal 17.
        stmt.bindLong(18, entity.getDeleted());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because the ID column is NOT NULL, so the key is always a
        // number; offset is where this entity's columns begin in the cursor row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MainComment readEntity(Cursor cursor, int offset) {
        // Argument order follows the MainComment constructor exactly. Nullable TEXT columns turn
        // SQL NULL into null, and the other columns are read directly. With offset 0, content is
        // read from column 15 and deleted from column 17.
        MainComment entity = new MainComment( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userIp
            cursor.getInt(offset + 4), // targetType
            cursor.getLong(offset + 5), // targetId
            cursor.getInt(offset + 6), // layer
            cursor.getInt(offset + 7), // level
            cursor.getLong(offset + 8), // parentId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // portrait
            cursor.getInt(offset + 10), // likeNum
            cursor.getInt(offset + 11), // likeStatus
            cursor.getInt(offset + 12), // unlikeNum
            cursor.getLong(offset + 13), // publishTime
            cursor.getInt(offset + 14), // cCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // content
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ctime
            cursor.getInt(offset + 17) // deleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MainComment entity, int offset) {
        // Overwrites every persisted field of an existing object from the row, including id; reply
        // and replyShow are left as they were.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserIp(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTargetType(cursor.getInt(offset + 4));
        entity.setTargetId(cursor.getLong(offset + 5));
        entity.setLayer(cursor.getInt(offset + 6));
        entity.setLevel(cursor.getInt(offset + 7));
        entity.setParentId(cursor.getLong(offset + 8));
        entity.setPortrait(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLikeNum(cursor.getInt(offset + 10));
        entity.setLikeStatus(cursor.getInt(offset + 11));
        entity.setUnlikeNum(cursor.getInt(offset + 12));
        entity.setPublishTime(cursor.getLong(offset + 13));
        entity.setCCount(cursor.getInt(offset + 14));
        entity.setContent(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCtime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDeleted(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MainComment entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        // ID aliases the rowid, so rowId here equals the id that bindValues bound, and writing it
        // back leaves the entity's id unchanged.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MainComment entity) {
        // Never returns null for a non-null entity because the long id is boxed; an unsaved
        // comment yields 0.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity object is mutable, so it may write the key
        // back into it after an insert.
        return true;
    }
    
}
