/*
 * Callback that receives a removed item's view together with an integer id.
 */
package com.baidu.hui.customview;

import android.view.View;

public interface ItemRemovedListener {
    public void onItemRemoved(View view, int id);
}
