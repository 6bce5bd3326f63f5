/*
 * Backs the message list and its edit mode. getView binds each message's content, time and type
 * icon, opens or closes the row layout according to editMode, and checks the row's box when its id
 * is in selectedIds. Checkbox toggles go to CheckChangeListener, which edits selectedIds directly
 * and reports counts to the listener. updateSelection and clearSelection change the same list from
 * outside.
 */
package com.baidu.hui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.customview.MessageItemLayout;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.MessageItem;
import com.baidu.hui.holder.CheckableImageHolder;

import java.util.ArrayList;

/**
 * 消息列表
 */

public class MessageAdapter extends BaseAdapter
{
    private ArrayList<MessageItem> items = new ArrayList<MessageItem>();
    private LayoutInflater inflater;
    private boolean editMode;
    private CacheManager dataManager;
    /**
     * Package-private so CheckChangeListener can add and remove ids.
     */
    ArrayList<Long> selectedIds = new ArrayList<Long>();//选中的消息id
    ItemCountListener listener;
    /**
     * Indexed by message type and clamped to the last entry: type 0 maps to the system icon, and
     * types 1 and up map to the activity icon.
     */
    private int[] typeIcons = new int[]{
            R.drawable.message_type_system,
            R.drawable.message_type_activity,
            R.drawable.message_type_activity,
            R.drawable.message_type_activity,
            R.drawable.message_type_activity
    };

    private CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);


    public MessageAdapter(LayoutInflater inflater, CacheManager dataManager)
    {
        this.dataManager = dataManager;
        this.inflater = inflater;
    }

    public ArrayList<Long> getSelectedIds()
    {
        return selectedIds;
    }

    public void removeItem(int position)
    {
        this.items.remove(position);
        notifyDataSetChanged();
    }

    public void setListener(ItemCountListener listener)
    {
        this.listener = listener;
    }

    public void setItems(ArrayList<MessageItem> items)
    {
        // Swaps the list without notifying; the caller must call notifyDataSetChanged.
        this.items = items;
    }

    public void setEditMode(boolean selectMode)
    {
        this.editMode = selectMode;
        // Leaving edit mode drops all selections, but it neither redraws nor reports a count.
        if (!editMode)
        {
            clearSelection();
        }
    }


    public void updateSelection(boolean allSelected, boolean selected)
    {
        // With selected false, nothing changes. With selected true, the selection is cleared. If
        // allSelected is also true, it is refilled with every id from
        // dataManager.getMessageItems(), not from this adapter's items, after the listener has
        // been told that count.
        if (selected)
        {
            selectedIds.clear();
            if (allSelected)
            {
                ArrayList<MessageItem> messageItems = dataManager.getMessageItems();
                listener.onItemCountChanged(messageItems.size());
                for (int i = 0; i < messageItems.size(); i++)
                {
                    selectedIds.add(messageItems.get(i).getMessageId());
                }
            }
        }
    }

    public MessageItem getMessage(int position)
    {
        return items.get(position);
    }

    public void clearSelection()
    {
        selectedIds.clear();
    }

    public long getMessageId(int position)
    {
        return items.get(position).getMessageId();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position)
    {
        return items.get(position).getMessageId();
    }

    @Override
    public View getView(int position, View row, ViewGroup viewGroup)
    {
        CheckableImageHolder holder = null;
        if (null == row)
        {
            row = inflater.inflate(R.layout.item_message, null);

            holder = new CheckableImageHolder();

            // timeView receives the message content and titleView the send time, as bound below.
            holder.timeView = (TextView) row.findViewById(R.id.message_content_textview);
            holder.titleView = (TextView) row.findViewById(R.id.message_textview_time);
            holder.checkBox = (CheckBox) row.findViewById(R.id.select_list_item);
            // One shared listener serves every row; it finds the message through the checkbox tag.
            holder.checkBox.setOnCheckedChangeListener(checkListener);
            holder.imageView = (ImageView) row.findViewById(R.id.message_type_imageview);
            row.setTag(holder);

        } else
        {
            holder = (CheckableImageHolder) row.getTag();
        }

        MessageItem messageItem = items.get(position);

        if (messageItem != null)
        {
            holder.timeView.setText(messageItem.getMessageContent());
            holder.titleView.setText(messageItem.getFormattedSendTime());
            holder.url = messageItem.getMessageUrl();
            holder.id = messageItem.getMessageId();

            // For example, a type of 9 gives min(9, 4) = 4, the last icon.
            Integer type = Math.min(Integer.valueOf(messageItem.getMessageType()), typeIcons.length - 1);

            // Types below 0 set no image, so a recycled row keeps its previous icon.
            if (type >= 0)
            {
                holder.imageView.setImageResource(typeIcons[type]);
            }
            //编辑模式
            ((MessageItemLayout) row).setOpen(editMode);
            // The tag is set before setChecked so that, when the checked state changes, the
            // listener reads this message's id rather than the id a recycled row carried. That
            // change also reports a count, so setListener must be called first.
            holder.checkBox.setTag(messageItem.getMessageId());

            boolean checked = selectedIds.contains(messageItem.getMessageId());
            holder.checkBox.setChecked(checked);
        }
        return row;
    }
}
