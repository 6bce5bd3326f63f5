/*
 * Keeps MessageAdapter's selectedIds in step with checkbox toggles, using the message id in the
 * button's tag, and reports the selection size to the adapter's listener.
 */
package com.baidu.hui.adapter;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    final MessageAdapter adapter;

    CheckChangeListener(MessageAdapter messageAdapter)
    {
        adapter = messageAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked)
    {
        Long messageId = (Long) compoundButton.getTag();
        if (checked)
        {
            if (!adapter.selectedIds.contains(messageId))
            {
                adapter.selectedIds.add(messageId);
            }
        } else
        {
            // messageId is a Long, so this removes by value, not by index.
            adapter.selectedIds.remove(messageId);
        }
        adapter.listener.onItemCountChanged(adapter.selectedIds.size());

    }
}
