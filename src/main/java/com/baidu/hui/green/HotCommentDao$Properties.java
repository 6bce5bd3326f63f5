package com.baidu.hui.green;

import de.a.a.g;

    /**
     * Properties of entity HotComment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public class HotCommentDao$Properties {
        /**
         * The first argument is the column's position in HOT_COMMENT, in the same 0 to 17 order
         * HotCommentDao uses. Only Id passes true, and it is the single primary-key column. Each
         * class argument matches the HotComment field type, and each last argument matches the
         * column name in createTable, so these entries must change together with that table.
         */
        public final static g Id = new g(0, long.class, "id", true, "ID");
        public final static g UserId = new g(1, long.class, "userId", false, "USER_ID");
        public final static g UserName = new g(2, String.class, "userName", false, "USER_NAME");
        public final static g UserIp = new g(3, String.class, "userIp", false, "USER_IP");
        public final static g TargetType = new g(4, int.class, "targetType", false, "TARGET_TYPE");
        public final static g TargetId = new g(5, long.class, "targetId", false, "TARGET_ID");
        public final static g Layer = new g(6, int.class, "layer", false, "LAYER");
        public final static g Level = new g(7, int.class, "level", false, "LEVEL");
        public final static g ParentId = new g(8, long.class, "parentId", false, "PARENT_ID");
        public final static g Portrait = new g(9, String.class, "portrait", false, "PORTRAIT");
        public final static g LikeNum = new g(10, int.class, "likeNum", false, "LIKE_NUM");
        public final static g LikeStatus = new g(11, int.class, "likeStatus", false, "LIKE_STATUS");
        public final static g UnlikeNum = new g(12, int.class, "unlikeNum", false, "UNLIKE_NUM");
        public final static g PublishTime = new g(13, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static g CCount = new g(14, int.class, "cCount", false, "C_COUNT");
        public final static g Content = new g(15, String.class, "content", false, "CONTENT");
        public final static g Ctime = new g(16, String.class, "ctime", false, "CTIME");
        public final static g Deleted = new g(17, int.class, "deleted", false, "DELETED");
    }
