/*
 * Holds social counters for one target, which is identified by targetId and targetType: like,
 * unlike, comment and favor counts, plus like and favor status codes. Apart from plain accessors
 * and constructors, rollbackFavor is the only method with logic; it flips favorStatus between the
 * FavorStatus COLLECTED and UNCOLLECTED values and moves favorNum with it.
 */
package com.baidu.hui.green;

import com.baidu.hui.FavorStatus;

public class SNSCount {
    /**
     * A nullable Long, unlike the other numeric fields; the no-argument constructor leaves it
     * null.
     */
    private Long id;
    private long targetId;
    private int targetType;
    private int likeNum;
    private int unlikeNum;
    private int commentNum;
    private int likeStatus;
    private int favorNum;
    private int favorStatus;

    public SNSCount() {
        super();
    }

    public SNSCount(Long id) {
        super();
        this.id = id;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getFavorNum() {
        return favorNum;
    }

    public int getFavorStatus() {
        return favorStatus;
    }

    public Long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getUnlikeNum() {
        return unlikeNum;
    }

    // Reverts a locally applied favor toggle, adjusting the favor count back.
    public void rollbackFavor() {
        // Any status other than COLLECTED, including an unrecognised code, takes the else branch.
        // Example: favorNum 5 with COLLECTED becomes 4 with UNCOLLECTED, and a second call
        // restores 5 with COLLECTED. Counts are not clamped, so 0 with COLLECTED becomes -1.
        if (getFavorStatus() == FavorStatus.COLLECTED.getValue()) {
            setFavorNum(getFavorNum() - 1);
            setFavorStatus(FavorStatus.UNCOLLECTED.getValue());
        } else {
            setFavorNum(getFavorNum() + 1);
            setFavorStatus(FavorStatus.COLLECTED.getValue());
        }
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setFavorNum(int favorNum) {
        this.favorNum = favorNum;
    }

    public void setFavorStatus(int favorStatus) {
        this.favorStatus = favorStatus;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setUnlikeNum(int unlikeNum) {
        this.unlikeNum = unlikeNum;
    }

    /**
     * Assigns all nine fields, including the nullable id, in declaration order.
     */
    public SNSCount(Long id, long targetId, int targetType, int likeNum,
            int unlikeNum, int commentNum, int likeStatus, int favorNum,
            int favorStatus) {
        this.id = id;
        this.targetId = targetId;
        this.targetType = targetType;
        this.likeNum = likeNum;
        this.unlikeNum = unlikeNum;
        this.commentNum = commentNum;
        this.likeStatus = likeStatus;
        this.favorNum = favorNum;
        this.favorStatus = favorStatus;
    }

}
