/*
 * Reinitialises the promotion detail from the saved bundle, then marks it visible to the user.
 * Setup therefore finishes before visibility is set.
 */
package com.baidu.hui.fragment;

import android.os.Bundle;

final class PromotionRestoreRunnable implements Runnable
{
    final PromotionDetailFragment fragment;
    final Bundle savedState;
    
    PromotionRestoreRunnable(final PromotionDetailFragment fragment, final Bundle savedInstanceState)
    {
        super();
        this.fragment = fragment;
        savedState = savedInstanceState;
    }
    
    @Override
    public void run()
    {
        fragment.initFromArguments(savedState);
        fragment.setUserVisibleHint(true);
    }
}
