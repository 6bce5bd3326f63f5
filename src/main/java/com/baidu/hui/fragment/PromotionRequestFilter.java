/*
 * Matches Volley requests tagged for the promotion detail, for use with RequestQueue filters such
 * as cancelAll. A DeleteListJson tag matches when its "tag" field equals
 * PromotionDetailFragment.TAG, and any other tag matches when it equals TAG itself. A null tag
 * never matches.
 */
package com.baidu.hui.fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.baidu.hui.util.DeleteListJson;

import org.json.JSONException;

class PromotionRequestFilter implements RequestQueue.RequestFilter
{
    final PromotionDetailFragment fragment;
    
    PromotionRequestFilter(final PromotionDetailFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public boolean apply(final Request<?> request)
    {
        boolean filtered = false;
        final Object object = request.getTag();
        if (object != null)
        {
            if (object instanceof DeleteListJson)
            {
                try
                {
                    final String tag = ((DeleteListJson) object).getString("tag");
                    if (tag != null && tag.equals(PromotionDetailFragment.TAG))
                    {
                        filtered = true;
                    }
                }
                catch (final JSONException e)
                {
                    // A missing "tag" field makes getString throw JSONException, which counts as
                    // no match.
                    filtered = false;
                }
            }
            else
            {
                filtered = object.equals(PromotionDetailFragment.TAG);
            }
        }
        return filtered;
    }
}
