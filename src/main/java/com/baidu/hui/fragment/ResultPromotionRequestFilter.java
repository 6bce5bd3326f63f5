/*
 * A Volley request filter that matches only requests whose tag equals the string
 * "ResultPromotionFragment", as used when queued requests are cancelled by filter. An untagged
 * request never matches, and the null check keeps equals from being called on a null tag.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

class ResultPromotionRequestFilter implements RequestFilter {
	final ResultPromotionFragment fragment;
	
	ResultPromotionRequestFilter(ResultPromotionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean apply(Request<?> request) {
        boolean suc;
        Object obj = request.getTag();
        if (null != obj) {
            suc = obj.equals("ResultPromotionFragment");
        } else {
            suc = false;
        }
        return suc;
    }

}
