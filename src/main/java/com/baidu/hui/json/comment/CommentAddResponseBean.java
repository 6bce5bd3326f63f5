/*
 * Maps an add-comment response: status and msg inherited from the base bean, plus a data part
 * holding the new comment.
 */
package com.baidu.hui.json.comment;

import com.baidu.hui.json.BaseResponseBean;

/**
 * 添加评论，回复评论
 */
public class CommentAddResponseBean extends BaseResponseBean{

    private CommentAddDataBean data;

    public CommentAddDataBean getData() {
        return data;
    }

    public void setData(CommentAddDataBean data) {
        this.data = data;
    }

    /**
     * Appends status, msg and data's result; data is dereferenced, so it must be set before this
     * is called.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("CommentListResponseBean [ ")
                .append("status = ").append(status).append(" , ")
                .append("msg = ").append(msg).append(" , ")
                .append("data = ").append(data.getResult())
                .append("]")
                .toString();
    }
}
