/*
 * Stores SNSCount objects in SQLite through greenDAO's AbstractDao, keyed by a nullable Long that
 * SQLite generates on insert. createTable and dropTable manage the schema, and bindValues writes
 * an object into statement parameters. readKey and the two readEntity methods read cursor rows
 * back. All of them follow the nine-column order given by Properties, so a column change must be
 * made in each place. Apart from the key, every column is a NOT NULL integer, so no field other
 * than id is ever bound as NULL or read back as null.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SNSCOUNT. Rows are looked up by the pair of target id and target type.
 */
public class SNSCountDao extends AbstractDao<SNSCount, Long> {

    /**
     * Repeated as a literal in createTable and dropTable; all three must change together.
     */
    public static final String TABLENAME = "SNSCOUNT";

    /**
     * Properties of entity SNSCount.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Only the key is boxed; the other eight properties are primitive int or long.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TargetId = new Property(1, long.class, "targetId", false, "TARGET_ID");
        public final static Property TargetType = new Property(2, int.class, "targetType", false, "TARGET_TYPE");
        public final static Property LikeNum = new Property(3, int.class, "likeNum", false, "LIKE_NUM");
        public final static Property UnlikeNum = new Property(4, int.class, "unlikeNum", false, "UNLIKE_NUM");
        public final static Property CommentNum = new Property(5, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property LikeStatus = new Property(6, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static Property FavorNum = new Property(7, int.class, "favorNum", false, "FAVOR_NUM");
        public final static Property FavorStatus = new Property(8, int.class, "favorStatus", false, "FAVOR_STATUS");
    }

    public SNSCountDao(DaoConfig config) {
        super(config);
    }

    public SNSCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true this gives CREATE TABLE IF NOT EXISTS 'SNSCOUNT' (...), which does
        // nothing when the table exists; with false it raises an SQLite error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // There is no UNIQUE constraint on TARGET_ID and TARGET_TYPE, so the table itself accepts
        // several rows for the same pair.
        db.execSQL("CREATE TABLE " + constraint + "'SNSCOUNT' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TARGET_ID' INTEGER NOT NULL ," + // 1: targetId
                "'TARGET_TYPE' INTEGER NOT NULL ," + // 2: targetType
                "'LIKE_NUM' INTEGER NOT NULL ," + // 3: likeNum
                "'UNLIKE_NUM' INTEGER NOT NULL ," + // 4: unlikeNum
                "'COMMENT_NUM' INTEGER NOT NULL ," + // 5: commentNum
                "'LIKE_STATUS' INTEGER NOT NULL ," + // 6: likeStatus
                "'FAVOR_NUM' INTEGER NOT NULL ," + // 7: favorNum
                "'FAVOR_STATUS' INTEGER NOT NULL );"); // 8: favorStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE 'SNSCOUNT', which fails when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SNSCOUNT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SNSCount entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so the insert stores NULL in _id and SQLite picks the next
        // AUTOINCREMENT rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The remaining eight values are primitives and are always bound at their ordinal plus
        // one; for example, favorStatus has ordinal 8 and index 9. int fields widen to long for
        // bindLong.
        stmt.bindLong(2, entity.getTargetId());
        stmt.bindLong(3, entity.getTargetType());
        stmt.bindLong(4, entity.getLikeNum());
        stmt.bindLong(5, entity.getUnlikeNum());
        stmt.bindLong(6, entity.getCommentNum());
        stmt.bindLong(7, entity.getLikeStatus());
        stmt.bindLong(8, entity.getFavorNum());
        stmt.bindLong(9, entity.getFavorStatus());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0; offset is where this entity's columns
        // start in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SNSCount readEntity(Cursor cursor, int offset) {
        // Only the key needs an isNull check. With offset 0, the six count and status values come
        // from columns 3 to 8 in constructor order.
        SNSCount entity = new SNSCount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // targetId
            cursor.getInt(offset + 2), // targetType
            cursor.getInt(offset + 3), // likeNum
            cursor.getInt(offset + 4), // unlikeNum
            cursor.getInt(offset + 5), // commentNum
            cursor.getInt(offset + 6), // likeStatus
            cursor.getInt(offset + 7), // favorNum
            cursor.getInt(offset + 8) // favorStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SNSCount entity, int offset) {
        // Overwrites every field of an existing object in place, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTargetId(cursor.getLong(offset + 1));
        entity.setTargetType(cursor.getInt(offset + 2));
        entity.setLikeNum(cursor.getInt(offset + 3));
        entity.setUnlikeNum(cursor.getInt(offset + 4));
        entity.setCommentNum(cursor.getInt(offset + 5));
        entity.setLikeStatus(cursor.getInt(offset + 6));
        entity.setFavorNum(cursor.getInt(offset + 7));
        entity.setFavorStatus(cursor.getInt(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SNSCount entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SNSCount entity) {
        // Returns null for a null entity and for an SNSCount that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao the entity object is mutable, so it may write the
        // generated key back into it after an insert.
        return true;
    }
    
}
