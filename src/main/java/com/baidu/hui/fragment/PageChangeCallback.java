/*
 * Passes each index change to fadeView for the go-to-top image, so that image fades in or out with
 * the list position.
 */
package com.baidu.hui.fragment;

import com.baidu.hui.util.IntCallback;

class PageChangeCallback implements IntCallback
{
    final MainFragment fragment;
    
    PageChangeCallback(final MainFragment fragment)
    {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public void onIndexChanged(final int result)
    {
        fragment.fadeView(fragment.goTopImage, result);
    }
}
