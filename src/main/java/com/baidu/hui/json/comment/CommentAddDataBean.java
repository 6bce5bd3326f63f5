/*
 * Wraps the data part of an add-comment response, holding the single created comment as its
 * result.
 */
package com.baidu.hui.json.comment;

/**
 * 添加评论返回data字段
 */
public class CommentAddDataBean {

    private CommentListItemBean result;

    public CommentListItemBean getResult() {
        return result;
    }

    public void setResult(CommentListItemBean result) {
        this.result = result;
    }
}
