/*
 * Volley request filter that matches the collection fragment's requests by comparing with the
 * fragment's requestTag, using either the "tag" field of a DeleteListJson tag or the tag object
 * itself.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;
import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class CollectionRequestFilter implements RequestFilter {
		final CollectionFragment fragment;

		CollectionRequestFilter(CollectionFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean apply(Request<?> request) {
			Object tag = request.getTag();
			boolean tagEquals = false;
			if (tag != null) {
				// A missing "tag" key throws JSONException, which is printed, and the request is
				// then not matched.
				if (tag instanceof DeleteListJson) {
					try {
						String requestTag = ((DeleteListJson) tag)
								.getString("tag");
						if (requestTag != null
								&& requestTag.equals(fragment.requestTag)) {
							return true;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					return tag.equals(fragment.requestTag);
				}
			}
			// Reached only for null tags and non-matching DeleteListJson tags, and always false.
			return tagEquals;
		}
	}
