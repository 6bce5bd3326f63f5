/*
 * Holds hot comments in an in-memory map keyed by comment id, with no database behind it.
 * saveComments adds or replaces entries, which build up across calls until clear empties the map.
 * getComment looks one comment up, and getComments returns the whole set only when it belongs to
 * the requested target.
 */
package com.baidu.hui.data;

import android.content.Context;

import com.baidu.hui.App;
import com.baidu.hui.green.HotComment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class HotCommentCache {
    public static final String TAG = MainCommentCache.class.getSimpleName();

    private LinkedHashMap<Long, HotComment> commentCache = new LinkedHashMap<Long, HotComment>();

    public HotCommentCache(Context context) {
        App appContext = (App) context.getApplicationContext();
    }

    /**
     * Memory only: a miss returns null, with no database fallback.
     */
    public HotComment getComment(long id) {
        HotComment comment = null;
        if (commentCache.size() > 0) {
            comment = commentCache.get(id);
            if (comment != null) {
                return comment;
            }
        }
        return null;
    }

    // Returns the cached comments only when they belong to the given target.
    public ArrayList<HotComment> getComments(int targetType, long targetId) {
        ArrayList<HotComment> comments = new ArrayList<HotComment>();
        for (Map.Entry<Long, HotComment> entry : commentCache.entrySet()) {
            comments.add(entry.getValue());
        }
        if (comments.size() > 0) {
            // Only the first entry's target is compared; if it matches, every cached comment is
            // returned, otherwise an empty list.
            HotComment comment = comments.get(0);
            if (comment.getTargetType() != targetType
                    || comment.getTargetId() != targetId) {
                comments.clear();
            }
        }
        return comments;
    }

    public void clear() {
        if (commentCache != null) {
            commentCache.clear();
        }
    }

    /**
     * A comment with an id already cached replaces the earlier one.
     */
    public void saveComments(HotComment[] result) {
        HotComment comment;
        for (int i = 0; i < result.length; i++) {
            comment = result[i];
            commentCache.put(comment.getId(), comment);
        }
    }
}
