/*
 * Reacts to the detail fragment on the collection screen. On dismiss, the edit label goes back to
 * its default text, turns gray and stops taking clicks. On a view click, it opens the main
 * activity on tab 0 and finishes this screen.
 */
package com.baidu.hui.activity;

import android.graphics.Color;
import android.view.View;

import com.baidu.hui.R;
import com.baidu.hui.fragment.OnDetailActionListener;

class CollectionFragmentListener implements OnDetailActionListener {
    final CollectionActivity activity;

    CollectionFragmentListener(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.editTextView.setText(activity.getResources().getText(R.string.collection_edit));
        activity.editTextView.setTextColor(Color.GRAY);
        activity.editTextView.setClickable(false);
    }

    @Override
    public void onViewClick(View hostView) {
        // The intent is built from the clicked view's context, and finish follows, so the
        // collection screen does not stay behind the main activity.
        activity.startActivity(MainActivity
                .createTabIntent(hostView.getContext(), 0));
        activity.finish();
    }
}
