/*
 * Callback that receives the number of selected items, used by AnnouncementAdapter and its
 * checkbox listener.
 */
package com.baidu.hui.adapter;

public interface SelectionListener {

    void onSelectionChanged(int count);
    
}
