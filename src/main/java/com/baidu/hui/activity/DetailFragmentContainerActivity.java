/*
 * Base class for activities that host detail fragments in a container chosen by the subclass
 * through getContainerId. showDetailFragment dispatches on type 1 to 4 to each fragment's static
 * show helper, passing the support fragment manager, the container id, the arguments and the root
 * content view; any other type does nothing. popDetailFragment asks each fragment's static helper
 * in turn to remove itself, and calls the onDetailPopped hook when one does.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.fragment.DiscoverDetailFragment;
import com.baidu.hui.fragment.ExpDetailFragment;
import com.baidu.hui.fragment.ItemDetailFragment;
import com.baidu.hui.fragment.PromotionDetailFragment;

public abstract class DetailFragmentContainerActivity extends BaseActivity {

    protected abstract int getContainerId();

    public void showDetailFragment(Bundle arguments, int type) {
        final View contentView = findViewById(android.R.id.content);
        if (type == 1) {
            ItemDetailFragment.showDetail(getSupportFragmentManager(), getContainerId(), arguments, contentView);
        } else if (type == 2) {
            ExpDetailFragment.showFragment(getSupportFragmentManager(), getContainerId(), arguments, contentView);
        } else if (type == 3) {
            DiscoverDetailFragment.openDetail(getSupportFragmentManager(), getContainerId(), arguments, contentView);
        } else if (type == 4) {
            PromotionDetailFragment.showInContainer(getSupportFragmentManager(), getContainerId(), arguments, contentView);
        }
    }

    /**
     * Returns true when no detail fragment was popped.
     */
    public boolean popDetailFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        // Short-circuits, so only the first fragment in this order is popped.
        boolean nonePopped = !ItemDetailFragment.hideDetail(manager)
                && !ExpDetailFragment.popFragment(manager)
                && !DiscoverDetailFragment.closeDetail(manager)
                && !PromotionDetailFragment.removeFromContainer(manager);
        // The hook runs only when a fragment was actually popped; the method returns true when
        // none was.
        if (!nonePopped) {
            onDetailPopped();
        }
        return nonePopped;
    }

    /**
     * Empty by default; subclasses override it to react after a pop.
     */
    protected void onDetailPopped() { }
}
