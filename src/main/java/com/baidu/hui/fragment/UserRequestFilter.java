/*
 * Volley request filter that selects requests whose tag equals UserFragment.TAG, the tag the
 * sign-in request uses. A request with a null tag never matches.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

class UserRequestFilter implements RequestFilter {
		final UserFragment fragment;

		UserRequestFilter(UserFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean apply(Request<?> request) {
			Object tag = request.getTag();
			return tag != null && tag.equals(UserFragment.TAG);
		}
	}
