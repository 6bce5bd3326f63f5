/*
 * Callback interface that receives the new number of items after a change.
 */
package com.baidu.hui.adapter;

public interface ItemCountListener {

    void onItemCountChanged(int count);
}
