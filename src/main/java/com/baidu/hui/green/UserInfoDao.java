/*
 * Maps UserInfo objects to the twenty-column USER_INFO table for greenDAO's AbstractDao. On save,
 * bindValues copies every field into a prepared statement; on load, readKey, the two readEntity
 * methods and updateKeyAfterInsert move data back into the object. The same column order runs
 * through Properties, createTable, the bind indexes and the cursor offsets, so adding, removing or
 * reordering a column means changing all of them together. Only the key and four text columns may
 * be NULL; every counter and flag is an int or long that is always written.
 */
package com.baidu.hui.green;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_INFO. medal is not a column; it is kept as medalString.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Each ordinal is the column's position in createTable, its cursor offset in readEntity
     * and its bind index minus one in bindValues.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the true argument marks it as the key property, and it
         * maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Apart from the three text fields, every property from IsLogin through UserStatus is a
         * primitive int or long stored in a NOT NULL column.
         */
        public final static Property IsLogin = new Property(1, int.class, "isLogin", false, "IS_LOGIN");
        public final static Property PassportId = new Property(2, long.class, "passportId", false, "PASSPORT_ID");
        public final static Property PassportName = new Property(3, String.class, "passportName", false, "PASSPORT_NAME");
        public final static Property PassportDisplayName = new Property(4, String.class, "passportDisplayName", false, "PASSPORT_DISPLAY_NAME");
        public final static Property HeadImageUrl = new Property(5, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property UnreadMsgNum = new Property(6, int.class, "unreadMsgNum", false, "UNREAD_MSG_NUM");
        public final static Property TotalMsgNum = new Property(7, int.class, "totalMsgNum", false, "TOTAL_MSG_NUM");
        public final static Property HasSigned = new Property(8, int.class, "hasSigned", false, "HAS_SIGNED");
        public final static Property CreditToday = new Property(9, int.class, "creditToday", false, "CREDIT_TODAY");
        public final static Property ExpToday = new Property(10, int.class, "expToday", false, "EXP_TODAY");
        public final static Property CreditTotalNum = new Property(11, int.class, "creditTotalNum", false, "CREDIT_TOTAL_NUM");
        public final static Property ExpTotalNum = new Property(12, int.class, "expTotalNum", false, "EXP_TOTAL_NUM");
        public final static Property LevelNum = new Property(13, int.class, "levelNum", false, "LEVEL_NUM");
        public final static Property ExpOfLastLevel = new Property(14, int.class, "expOfLastLevel", false, "EXP_OF_LAST_LEVEL");
        public final static Property ExpOfNextLevel = new Property(15, int.class, "expOfNextLevel", false, "EXP_OF_NEXT_LEVEL");
        public final static Property CollectionNum = new Property(16, int.class, "collectionNum", false, "COLLECTION_NUM");
        public final static Property AnnouncementNum = new Property(17, int.class, "announcementNum", false, "ANNOUNCEMENT_NUM");
        public final static Property UserStatus = new Property(18, int.class, "userStatus", false, "USER_STATUS");
        /**
         * This is the last column; it is TEXT and may be NULL, as are PASSPORT_NAME,
         * PASSPORT_DISPLAY_NAME and HEAD_IMAGE_URL.
         */
        public final static Property MedalString = new Property(19, String.class, "medalString", false, "MEDAL_STRING");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each NOT NULL column here pairs with a primitive field that bindValues always binds, so
        // an insert never leaves one of them NULL.
        db.execSQL("CREATE TABLE " + constraint + "'USER_INFO' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'IS_LOGIN' INTEGER NOT NULL ," + // 1: isLogin
                "'PASSPORT_ID' INTEGER NOT NULL ," + // 2: passportId
                "'PASSPORT_NAME' TEXT," + // 3: passportName
                "'PASSPORT_DISPLAY_NAME' TEXT," + // 4: passportDisplayName
                "'HEAD_IMAGE_URL' TEXT," + // 5: headImageUrl
                "'UNREAD_MSG_NUM' INTEGER NOT NULL ," + // 6: unreadMsgNum
                "'TOTAL_MSG_NUM' INTEGER NOT NULL ," + // 7: totalMsgNum
                "'HAS_SIGNED' INTEGER NOT NULL ," + // 8: hasSigned
                "'CREDIT_TODAY' INTEGER NOT NULL ," + // 9: creditToday
                "'EXP_TODAY' INTEGER NOT NULL ," + // 10: expToday
                "'CREDIT_TOTAL_NUM' INTEGER NOT NULL ," + // 11: creditTotalNum
                "'EXP_TOTAL_NUM' INTEGER NOT NULL ," + // 12: expTotalNum
                "'LEVEL_NUM' INTEGER NOT NULL ," + // 13: levelNum
                "'EXP_OF_LAST_LEVEL' INTEGER NOT NULL ," + // 14: expOfLastLevel
                "'EXP_OF_NEXT_LEVEL' INTEGER NOT NULL ," + // 15: expOfNextLevel
                "'COLLECTION_NUM' INTEGER NOT NULL ," + // 16: collectionNum
                "'ANNOUNCEMENT_NUM' INTEGER NOT NULL ," + // 17: announcementNum
                "'USER_STATUS' INTEGER NOT NULL ," + // 18: userStatus
                "'MEDAL_STRING' TEXT);"); // 19: medalString
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping the table discards all its rows; createTable must run again before any read or
        // write.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // A null field is left unbound, so clearing first stores it as NULL.
        stmt.clearBindings();
 
        // Parameter indexes are 1-based while cursor offsets are 0-based, so the column with
        // ordinal n binds at n + 1; for example, MEDAL_STRING, ordinal 19, binds at 20.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters need no null check, so indexes 2 and 3 are always bound; an int such
        // as isLogin widens to long for bindLong.
        stmt.bindLong(2, entity.getIsLogin());
        stmt.bindLong(3, entity.getPassportId());
 
        // Each of the three text fields is bound only when non-null, which leaves index 4, 5 or 6
        // as NULL otherwise.
        String passportName = entity.getPassportName();
        if (passportName != null) {
            stmt.bindString(4, passportName);
        }
 
        String passportDisplayName = entity.getPassportDisplayName();
        if (passportDisplayName != null) {
            stmt.bindString(5, passportDisplayName);
        }
 
        String headImageUrl = entity.getHeadImageUrl();
        if (headImageUrl != null) {
            stmt.bindString(6, headImageUrl);
        }
        // Indexes 7 to 19 are bound in Properties order, from ordinal 6 UnreadMsgNum to ordinal 18
        // UserStatus; if one line here shifts, a value lands in its neighbour's column without any
        // error.
        stmt.bindLong(7, entity.getUnreadMsgNum());
        stmt.bindLong(8, entity.getTotalMsgNum());
        stmt.bindLong(9, entity.getHasSigned());
        stmt.bindLong(10, entity.getCreditToday());
        stmt.bindLong(11, entity.getExpToday());
        stmt.bindLong(12, entity.getCreditTotalNum());
        stmt.bindLong(13, entity.getExpTotalNum());
        stmt.bindLong(14, entity.getLevelNum());
        stmt.bindLong(15, entity.getExpOfLastLevel());
        stmt.bindLong(16, entity.getExpOfNextLevel());
        stmt.bindLong(17, entity.getCollectionNum());
        stmt.bindLong(18, entity.getAnnouncementNum());
        stmt.bindLong(19, entity.getUserStatus());
 
        // medalString is the final text column and is bound at index 20 only when non-null.
        String medalString = entity.getMedalString();
        if (medalString != null) {
            stmt.bindString(20, medalString);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Passes all twenty values by position, so the UserInfo constructor's parameter order must
        // equal the column order; with offset 0, cursor index 19 feeds medalString.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // isLogin
            cursor.getLong(offset + 2), // passportId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // passportName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // passportDisplayName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImageUrl
            cursor.getInt(offset + 6), // unreadMsgNum
            cursor.getInt(offset + 7), // totalMsgNum
            cursor.getInt(offset + 8), // hasSigned
            cursor.getInt(offset + 9), // creditToday
            cursor.getInt(offset + 10), // expToday
            cursor.getInt(offset + 11), // creditTotalNum
            cursor.getInt(offset + 12), // expTotalNum
            cursor.getInt(offset + 13), // levelNum
            cursor.getInt(offset + 14), // expOfLastLevel
            cursor.getInt(offset + 15), // expOfNextLevel
            cursor.getInt(offset + 16), // collectionNum
            cursor.getInt(offset + 17), // announcementNum
            cursor.getInt(offset + 18), // userStatus
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // medalString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing object from the row at offset, in the same order
        // as the constructor path above, so both readers must be kept in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The int and long columns are read with no isNull check, unlike the four text columns and
        // the key.
        entity.setIsLogin(cursor.getInt(offset + 1));
        // passportId is read with getLong to match its long field, while the other numeric columns
        // use getInt.
        entity.setPassportId(cursor.getLong(offset + 2));
        entity.setPassportName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassportDisplayName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImageUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnreadMsgNum(cursor.getInt(offset + 6));
        entity.setTotalMsgNum(cursor.getInt(offset + 7));
        entity.setHasSigned(cursor.getInt(offset + 8));
        entity.setCreditToday(cursor.getInt(offset + 9));
        entity.setExpToday(cursor.getInt(offset + 10));
        entity.setCreditTotalNum(cursor.getInt(offset + 11));
        entity.setExpTotalNum(cursor.getInt(offset + 12));
        entity.setLevelNum(cursor.getInt(offset + 13));
        entity.setExpOfLastLevel(cursor.getInt(offset + 14));
        // expOfLastLevel and expOfNextLevel are read from offsets 14 and 15; they are stored as
        // given and are never compared or derived here.
        entity.setExpOfNextLevel(cursor.getInt(offset + 15));
        entity.setCollectionNum(cursor.getInt(offset + 16));
        entity.setAnnouncementNum(cursor.getInt(offset + 17));
        entity.setUserStatus(cursor.getInt(offset + 18));
        // A NULL medal string stays null here rather than becoming an empty string.
        entity.setMedalString(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key column is an INTEGER PRIMARY KEY, so the new rowid is the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives a null key instead of throwing, and a non-null entity with no id yet
        // also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
