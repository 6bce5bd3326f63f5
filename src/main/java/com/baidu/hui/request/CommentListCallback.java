/*
 * Receives comment pages: onSuccess with the comments and paging, or onLoaded with whether more
 * pages may exist.
 */
package com.baidu.hui.request;

import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;

public interface CommentListCallback {
	// 回调接口
	void onSuccess(String url, MainComment[] mainComments, UniversalPageResponseBean pages);
	void onLoaded(boolean hasMore);
}
