/*
 * Records a stats event and flips the collection screen's edit mode, so two clicks in a row return
 * it to where it started.
 */
package com.baidu.hui.activity;

import android.view.View;

import com.baidu.hui.util.StatUtils;

class CollectionEditClickListener implements View.OnClickListener {

    final CollectionActivity activity;


    CollectionEditClickListener(CollectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatUtils.recordEvent(activity, "1482", "CollectionActivity_edit_onClick", 1);
        activity.setEditMode(!activity.editMode);
    }
}
