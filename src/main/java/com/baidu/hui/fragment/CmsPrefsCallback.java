/*
 * Handles a successful CMS page response by writing its page time and hot-topic settings into the
 * private "BaiduHuiProperties" preferences, then asks the main fragment to schedule a refresh. One
 * editor gathers every change and commits them together at the end. The attribute block stores an
 * integer taken from each item's custom map, while each of the three style blocks stores its whole
 * item list as one serialized string, or removes that key when the block is absent. onFailure is
 * empty, so a failed request leaves the stored preferences as they were.
 */
package com.baidu.hui.fragment;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.hui.json.cms.CmsDataBean;
import com.baidu.hui.json.cms.CmsItemBean;
import com.baidu.hui.json.cms.CmsPositionBean;
import com.baidu.hui.json.cms.CmsResultBean;
import com.baidu.hui.json.cms.CustomMap;
import com.baidu.hui.request.CmsCallback;
import com.baidu.hui.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

class CmsPrefsCallback implements CmsCallback
{
    final MainFragment fragment;
    
    CmsPrefsCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onFailure(final int errorCode)
    {
    }
    
    @Override
    public void onSuccess(final String method, final CmsDataBean bean)
    {
        final SharedPreferences prefs = fragment.mainActivity.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        // The page time is written even when the response has no positions.
        editor.putLong("tofu_pageLastUpdateTime", bean.getPageTime());
        final CmsPositionBean resultBean = bean.getPositions();
        // With null positions no hot-topic key is touched, so the values from the last successful
        // response stay in place.
        if (resultBean != null)
        {
            final CmsResultBean hotAreaBean = resultBean.getBaiduhui_android_main_hottopic_attr();
            if (hotAreaBean != null)
            {
                final CmsItemBean[] items = hotAreaBean.getItems();
                if (items != null && items.length > 0)
                {
                    // Every item with a custom map writes the same key, so the last such item
                    // wins; items giving 2 and then 5 leave 5 stored.
                    for (int i = 0; i < items.length; ++i)
                    {
                        final CmsItemBean item = items[i];
                        final CustomMap customMap = item.getCustomMap();
                        if (customMap != null)
                        {
                            editor.putInt("hottopicattr", Integer.valueOf(customMap.getHottopicattr()));
                        }
                    }
                }
            }
            final CmsResultBean hotAreaBean2 = resultBean.getBaiduhui_android_main_hottopic_style2();
            if (hotAreaBean2 != null)
            {
                final CmsItemBean[] items2 = hotAreaBean2.getItems();
                // A present block with null or empty items leaves the stored key unchanged, unlike
                // an absent block, which removes it.
                if (items2 != null && items2.length > 0)
                {
                    final List<CmsItemBean> style2s = new ArrayList<CmsItemBean>();
                    for (int i = 0; i < items2.length; ++i)
                    {
                        final CmsItemBean item2 = items2[i];
                        style2s.add(item2);
                    }
                    editor.putString("hottopicstyle2", AppUtil.serialize(style2s));
                }
            }
            else
            {
                // Removing the key when the style block is missing keeps a stale list from an
                // earlier response from being read later.
                editor.remove("hottopicstyle2");
            }
            final CmsResultBean hotAreaBean3 = resultBean.getBaiduhui_android_main_hottopic_style3();
            if (hotAreaBean3 != null)
            {
                final CmsItemBean[] items3 = hotAreaBean3.getItems();
                if (items3 != null && items3.length > 0)
                {
                    final List<CmsItemBean> style3s = new ArrayList<CmsItemBean>();
                    for (int i = 0; i < items3.length; ++i)
                    {
                        final CmsItemBean item3 = items3[i];
                        style3s.add(item3);
                    }
                    editor.putString("hottopicstyle3", AppUtil.serialize(style3s));
                }
            }
            else
            {
                editor.remove("hottopicstyle3");
            }
            final CmsResultBean hotAreaBean4 = resultBean.getBaiduhui_android_main_hottopic_style4();
            if (hotAreaBean4 != null)
            {
                final CmsItemBean[] items4 = hotAreaBean4.getItems();
                if (items4 != null && items4.length > 0)
                {
                    final List<CmsItemBean> style4s = new ArrayList<CmsItemBean>();
                    for (int i = 0; i < items4.length; ++i)
                    {
                        final CmsItemBean item4 = items4[i];
                        style4s.add(item4);
                    }
                    editor.putString("hottopicstyle4", AppUtil.serialize(style4s));
                }
            }
            else
            {
                editor.remove("hottopicstyle4");
            }
        }
        // commit writes synchronously, so scheduleRefresh runs only after the preferences hold the
        // new values.
        editor.commit();
        fragment.scheduleRefresh();
    }
}
