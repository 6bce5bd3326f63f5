/*
 * A Volley request filter that selects requests belonging to ResultSelectedFragment by comparing
 * their tag against its logTag.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class ResultSelectedRequestFilter implements RequestFilter {
	final ResultSelectedFragment fragment;
	
	ResultSelectedRequestFilter(ResultSelectedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public boolean apply(Request<?> request) {
        boolean result;
        Object paraObj = request.getTag();
        if(null != paraObj){
            // Tags of type DeleteListJson match through their "tag" entry, and a null entry or a
            // JSONException counts as no match.
            if(paraObj instanceof DeleteListJson){
                DeleteListJson paraJso = (DeleteListJson) paraObj;
                try {
                    String deleteListener = paraJso.getString("tag");
                    if (null != deleteListener
                            && deleteListener.equals(ResultSelectedFragment.logTag))
                        result = true;
                    else
                        result = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    result = false;
                }
            } else {
                // Any other tag object matches only when it equals logTag, and a null tag never
                // matches.
                result = paraObj.equals(ResultSelectedFragment.logTag);
            }
        } else {
            result = false;
        }
        return result;
    }
}
