/*
 * View holder for one comment row: avatar, name, date and content views, a reply area with its
 * arrow and text, a separator, the container and a CommentAnimationMenu.
 */
package com.baidu.hui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.customview.CommentAnimationMenu;

public class CommentViewHolder {
    public View separator;
    public RelativeLayout container;
    public ImageView avatarView;
    public TextView nameView;
    public LinearLayout replyLayout;
    public ImageView arrowIcon;
    public TextView replyView;
    public TextView dateView;
    public TextView contentView;
    public CommentAnimationMenu menu;
}
