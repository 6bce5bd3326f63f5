/*
 * Volley request filter that matches requests tagged for the discover detail screen. A request
 * matches when its tag equals DiscoverDetailFragment.TAG, or when it is a DeleteListJson whose
 * "tag" field does.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class DetailRequestFilter implements RequestFilter {
		final DiscoverDetailFragment fragment;

		DetailRequestFilter(DiscoverDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean apply(Request<?> request) {
			Object tag = request.getTag();
			boolean tagEquals = false;
			if (tag != null) {
				// A JSONException from reading the "tag" field is swallowed, and the request then
				// counts as not matching.
				if (tag instanceof DeleteListJson) {
					try {
						String requestTag = ((DeleteListJson) tag)
								.getString("tag");
						if (requestTag != null
								&& requestTag.equals(DiscoverDetailFragment.TAG)) {
							return true;
						}
					} catch (JSONException e){
					}
				} else {
					return tag.equals(DiscoverDetailFragment.TAG);
				}
			}
			return tagEquals;
		}
	}
