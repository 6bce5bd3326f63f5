/*
 * Maps comment-list responses onto a CommentListCallback without filtering by URL. A non-empty
 * comment array goes to onSuccess. Every other outcome, including network errors and a nonzero
 * status, ends in onLoaded, whose flag says whether to keep paging.
 */
package com.baidu.hui.request;

import com.android.volley.VolleyError;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.json.comment.CommentListResponseBean;
import com.baidu.hui.json.searchlist.UniversalPageResponseBean;
import com.baidu.hui.util.AppUtil;

import org.json.JSONObject;

class CommentListResponseListener implements ResponseCallback {
	final CommentListRequester requester;

	CommentListResponseListener(CommentListRequester requester) {
		this.requester = requester;
	}

	@Override
	public void onError(VolleyError volleyError) {
		AppUtil.logError(volleyError.getMessage());

		if (requester.callback != null) {
			requester.callback.onLoaded(false);
		}
		
	}

	@Override
	public void onSuccess(String url, JSONObject json) {
		
		if(json != null) {
			
			AppUtil.logDebug(json.toString());
			if (requester.callback != null) {
				try {
					// 使用PackageParser类的parse方法，将json解析成CommentListResponseBean类
					CommentListResponseBean response = requester.responseParser.parse(json,
							CommentListResponseBean.class);
					if (response.getStatus() == 0) {
						MainComment[] comments = response.getData().getResult();
						UniversalPageResponseBean pages = response.getData()
								.getPage();
						if (comments != null && comments.length > 0) {
	
							//回调
							requester.callback.onSuccess(url, comments, pages);
							
						} else {
	
							// Example: an empty array on pageNo 2 gives hasMore true. An empty
							// array on pageNo 0, or a null array, gives false.
							int pageNo = response.getData().getPage().getPageNo();
							boolean hasMore = false;
							if (comments == null) {
								hasMore = false;
							} else if (comments.length == 0 && pageNo > 0) {
								// 无返回评论且pageNo大于0
								hasMore = true;
							}
	
							requester.callback.onLoaded(hasMore);
						}
	
					} else {
	
						// 有错误信息 底层返回错误
						requester.callback.onLoaded(false);
					}
				} catch (Exception ex) {
					// Exceptions here, such as from a null data or page object, pass through
					// onError and end as onLoaded(false).
					onError(new VolleyError("Wrong type of userId"));
				}
			}
		
		}
		
	}
}
