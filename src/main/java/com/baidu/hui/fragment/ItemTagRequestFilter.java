package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue.RequestFilter;

import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class ItemTagRequestFilter implements RequestFilter {
    final ItemDetailFragment fragment;

    ItemTagRequestFilter(ItemDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean apply(Request<?> request) {
        boolean rtnValue = false;
        Object reqTag = request.getTag();
        if (reqTag != null) {
            // A DeleteListJson tag carries the fragment tag under its tag key; a JSONException
            // while reading it leaves the result false.
            if (reqTag instanceof DeleteListJson) {
                try {
                    String appendTag = ((DeleteListJson) reqTag).getString("tag");
                    if (appendTag != null && appendTag.equals(ItemDetailFragment.TAG)) {
                        rtnValue = true;
                    }
                } catch (JSONException e) {
                }
            } else {
                // Any other tag object matches only if it equals ItemDetailFragment.TAG.
                rtnValue = reqTag.equals(ItemDetailFragment.TAG);
            }
        }
        return rtnValue;
    }
}
