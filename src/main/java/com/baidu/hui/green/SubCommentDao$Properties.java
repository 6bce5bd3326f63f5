package com.baidu.hui.green;

import de.a.a.g;

/**
 * Properties of entity SubComment, referencing its column names.
*/
public class SubCommentDao$Properties {
        /**
         * The first argument of each entry matches the column's position in createTable and
         * readEntity, and the last is the column name. Only Id passes true. Reordering columns
         * means updating both places.
         */
        public final static g Id = new g(0, long.class, "id", true, "ID");
        public final static g UserName = new g(1, String.class, "userName", false, "USER_NAME");
        public final static g UserId = new g(2, long.class, "userId", false, "USER_ID");
        public final static g TargetUserName = new g(3, String.class, "targetUserName", false, "TARGET_USER_NAME");
        public final static g TargetUserId = new g(4, long.class, "targetUserId", false, "TARGET_USER_ID");
        public final static g Content = new g(5, String.class, "content", false, "CONTENT");
        public final static g Portrait = new g(6, String.class, "portrait", false, "PORTRAIT");
        public final static g PublishTime = new g(7, long.class, "publishTime", false, "PUBLISH_TIME");
        public final static g Deleted = new g(8, int.class, "deleted", false, "DELETED");
        public final static g Ctime = new g(9, String.class, "ctime", false, "CTIME");
        public final static g CommentId = new g(10, long.class, "commentId", false, "COMMENT_ID");
    }
