/*
 * Callback told whether edit mode was just turned on or off.
 */
package com.baidu.hui.adapter;

public interface EditModeListener
{
    void onEditModeChanged(boolean editing);
}
