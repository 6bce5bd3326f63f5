/*
 * Response bean that adds a LikeStatusRequestTag to the status and msg it inherits from
 * BaseResponseBean. The tag is set only through its setter, and toString prints status and msg
 * alone.
 */
package com.baidu.hui.json.itemlike;

import com.baidu.hui.json.BaseResponseBean;
import com.baidu.hui.util.LikeStatusRequestTag;

public class LikeResponseBean extends BaseResponseBean {
	LikeStatusRequestTag likeStatusReqeustTag;

	public LikeStatusRequestTag getLikeStatusReqeustTag() {
		return likeStatusReqeustTag;
	}

	public void setLikeStatusReqeustTag(LikeStatusRequestTag likeStatusReqeustTag) {
		this.likeStatusReqeustTag = likeStatusReqeustTag;
	}

	@Override
	public String toString() {
		return "SearchListResponseBean [ status = " + status + " , msg = " + msg + " , ]";
	}
}
