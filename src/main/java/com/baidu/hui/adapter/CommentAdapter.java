/*
 * Backs a ListView of comments, built from one combined list that holds the hot comments followed
 * by the regular ones. Each row shows the comment, a header label where a section starts, and a
 * reply list that collapses when long. Each row also has a CommentAnimationMenu whose like,
 * dislike and reply actions go through CommentMenuListener. When a menu is selected, its comment's
 * id, user name and user id are copied into shared fields. Like, dislike and reply requests read
 * those fields, and LikeResultListener writes the server's answer back into the cached SNSCount
 * and the open menu.
 */
package com.baidu.hui.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.LikeStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.customview.CommentAnimationMenu;
import com.baidu.hui.customview.MenuItemCallback;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.green.HotComment;
import com.baidu.hui.green.MainComment;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.green.SubComment;
import com.baidu.hui.holder.CommentViewHolder;
import com.baidu.hui.json.itemlike.LikeRequestPackager;
import com.baidu.hui.json.itemlike.LikeUnloginRequestPackager;
import com.baidu.hui.request.LikeRequest;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.ImageOptions;
import com.baidu.hui.util.LikeStatusJson;
import com.baidu.hui.util.ServerConfig;
import com.baidu.hui.util.StatUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    private static final String tag = CommentAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    /**
     * The hot list fixes where the section headers go in getView: its size is the index of the
     * first regular comment.
     */
    private ArrayList<HotComment> hotComments;
    private ArrayList<MainComment> mainComments;
    private ListView listView;
    /**
     * The menu the user last selected. It is set by CommentMenuListener.onMenuViewSelected, and
     * its tag is that row's position in comments.
     */
    CommentAnimationMenu animationMenu = null;
    /**
     * Hot comments first, then regular ones, as rebuilt by setComments. Positions from getView and
     * from menu tags index into this list.
     */
    ArrayList<MainComment> comments = new ArrayList<MainComment>();
    Activity activity;
    private App app;

    CacheManager dataManager;
    private Refreshable stateListener;
    private EditModeListener emptyListener;
    /**
     * Together with userName and userId, this is filled by bindMenuState for the selected menu's
     * comment. sendLikeRequest and replyToComment read these fields, and LikeResultListener
     * compares against commentId to tell whether the menu still shows its comment.
     */
    Long commentId;
    private String userName;
    private Long userId;
    /**
     * Receives the target id, user id and user name of the comment being replied to. The last
     * argument is true only for a main comment without a user name.
     */
    ItemChosenListener replyCallback;
    ToastHelper toaster;

    /**
     * The menu listener, like each LikeResultListener, keeps a back-reference to this adapter and
     * reads its package-level fields directly.
     */
    MenuItemCallback menuListener = new CommentMenuListener(this);

    /**
     * 评论适配器构造方法
     *
     * @param activity 所在Activity
     * @param lv 评论列表
     * @param manager 缓存管理器
     */
    public CommentAdapter(Activity activity, ListView lv, CacheManager manager) {
        this.inflater = LayoutInflater.from(activity);
        this.app = (App) activity.getApplication();
        this.activity = activity;
        this.listView = lv;
        this.dataManager = manager;
        // The toast helper is also used by LikeResultListener through this package-level field.
        this.toaster = AppUtil.getHandler();
    }

    public void setStateListener(Refreshable stateListener) {
        this.stateListener = stateListener;
    }

    public void setEmptyListener(EditModeListener listener) {
        this.emptyListener = listener;
    }

    public void setReplyCallback(ItemChosenListener callback) {
        this.replyCallback = callback;
    }

    /**
     * 绑定菜单评论数目文字
     *
     * @param menu 评论菜单组件
     */
    public void bindMenuCounts(CommentAnimationMenu menu) {
        // Fills the like, dislike and reply counters of a row's menu. The like and dislike counts
        // come from the cached SNSCount, and the reply count comes from the comment itself.
        TextView likeView = (TextView) menu.findViewById(R.id.comment_textview_like);
        TextView dislikeView = (TextView) menu.findViewById(R.id.comment_textview_dislike);
        TextView replyView = (TextView) menu.findViewById(R.id.comment_textview_reply);
        // The menu's tag is the row position set in getView, so the menu must have been bound by
        // getView first.
        Integer key = (Integer) menu.getTag();
        MainComment comment = comments.get(key);
        SNSCount count = dataManager.getSnsCount(comment.getId(), TargetType.PINGLUN.getValue());
        // Negative counts show as 0 and anything above 9999 shows as "9999+". For example, -1
        // gives "0", 9999 gives "9999", and 12000 gives "9999+".
        int likeNum = Math.max(0, count.getLikeNum());
        if (likeNum > 9999) {
            likeView.setText("9999+");
        } else {
            likeView.setText(likeNum + "");
        }
        int unlikeNum = Math.max(0, count.getUnlikeNum());
        if (unlikeNum > 9999) {
            dislikeView.setText("9999+");
        } else {
            dislikeView.setText(unlikeNum + "");
        }
        int replyNum = Math.max(0, comment.getCCount());
        if (replyNum > 9999) {
            replyView.setText("9999+");
        } else {
            replyView.setText(replyNum + "");
        }
    }

    /**
     * 设置评论列表
     *
     * @param mainComments 新评论列表
     * @param hotComments 热门评论列表
     */
    public void setComments(ArrayList<MainComment> mainComments, ArrayList<HotComment> hotComments) {
        // Keeps both lists, because getView still needs hotComments.size() to place the section
        // labels.
        this.mainComments = mainComments;
        this.hotComments = hotComments;
        comments.clear();
        // Hot comments fill positions 0 to hot-1, so the first regular comment sits at position
        // hot.size().
        for (int i = 0; i < this.hotComments.size(); i++) {
            comments.add(hotComments.get(i));
        }
        for (int i = 0; i < this.mainComments.size(); i++) {
            comments.add(mainComments.get(i));
        }
    }

    @Override
    public int getCount() {
        // Reports to the empty listener on every call whether there is anything to show, so the
        // count also drives the empty-state display.
        if (comments.size() == 0) {
            if (emptyListener != null) {
                emptyListener.onEditModeChanged(true);
            }
        } else {
            if (emptyListener != null) {
                emptyListener.onEditModeChanged(false);
            }
        }
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are read from comments by position inside this class, not through getItem or
        // getItemId.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DisplayImageOptions options = ImageOptions.defaultOptions();
        CommentViewHolder holder;
        // A recycled row keeps its CommentViewHolder in the view tag, so the findViewById lookups
        // run only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_comment, null);
            holder = new CommentViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_textview_content);
            holder.nameView = (TextView) convertView.findViewById(R.id.comment_textview_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.comment_textview_time);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_imageview_image);
            holder.menu = (CommentAnimationMenu) convertView.findViewById(R.id.comment_imageview_comment);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.comment_rl);
            holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.comment_reply_list);
            holder.replyView = (TextView) convertView.findViewById(R.id.comment_textview_type);
            holder.separator = (View) convertView.findViewById(R.id.comment_textview_type_divider);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.comment_menu_mark);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        // Both tags are rewritten on every bind, because a recycled view may have shown another
        // position before.
        holder.container.setTag(position);
        holder.menu.setTag(position);
        if (comments.size() > position) {
            MainComment comment = comments.get(position);
            // The separator is hidden by default and turned back on only above the first regular
            // comment when hot comments precede it.
            holder.separator.setVisibility(View.GONE);
            if (comment != null) {
                // With 3 hot comments, position 0 gets the hot label and position 3 gets the all
                // label plus a separator. With no hot comments, position 0 matches the second
                // branch and gets the all label without a separator.
                if (position == 0 && hotComments.size() != 0) {
                    holder.replyView.setVisibility(View.VISIBLE);
                    holder.replyView.setText(activity.getResources().getString(R.string.comment_type_hot));
                } else if (position == hotComments.size()) {
                    holder.replyView.setVisibility(View.VISIBLE);
                    holder.replyView.setText(activity.getResources().getString(R.string.comment_type_all));
                    if (position != 0) {
                        holder.separator.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.replyView.setVisibility(View.GONE);
                }

                holder.contentView.setText(comment.getContent());
                holder.nameView.setText(comment.getUserName());
                holder.dateView.setText(AppUtil.formatDateTime(comment.getPublishTime()));
                String url = comment.getPortrait();
                // 头像地址未变时不重复加载
                String v = (String) holder.avatarView.getTag();
                // An empty URL clears the tag and still calls the loader, so a recycled row
                // doesn't keep the previous user's avatar.
                if (TextUtils.isEmpty(url)) {
                    holder.avatarView.setTag(null);
                    ImageLoader.getInstance().displayImage(url, holder.avatarView, options);
                } else if (!url.equals(v)) {
                    holder.avatarView.setTag(url);
                    ImageLoader.getInstance().displayImage(url, holder.avatarView, options);
                }

                // The counters and the shared menu listener are rebound on each call, because the
                // menu view may be recycled from another position.
                bindMenuCounts(holder.menu);
                holder.menu.setOnMenuListener(menuListener);
                holder.menu.setMarkView(holder.arrowIcon);
                int size = comment.getCCount();
                // The row may be recycled, so earlier reply views are removed before new ones are
                // added.
                holder.replyLayout.removeAllViews();
                if (size > 0) {
                    SubComment[] replys = comment.getReply();
                    holder.replyLayout.setVisibility(View.VISIBLE);
                    // If the reply count is positive but the array is null, the reply area stays
                    // visible but empty.
                    if (replys != null) {
                        int length = replys.length;
                        if (length > 0) {
                            holder.replyLayout.setPadding(0, activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_top_padding), 0, activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_bottom_padding));
                        }
                        // With three or fewer replies, all of them are shown. With four or more,
                        // all are shown only once the comment is marked as expanded.
                        if (length < 4) {// 4个回复以下，显示全部
                            for (int i = 0; i < length; i++) {
                                SubComment reply = replys[i];
                                addSubComment(holder.replyLayout, reply);
                            }
                        } else if (comment.isReplyShow()) {
                            for (int i = 0; i < length; i++) {
                                SubComment reply = replys[i];
                                addSubComment(holder.replyLayout, reply);
                            }
                        } else {
                            // Collapsed form: the first two replies, a "show more" bar, then the
                            // last reply. This needs at least four replies, which the branches
                            // above guarantee.
                            for (int i = 0; i < 2; i++) {
                                SubComment reply = replys[i];
                                addSubComment(holder.replyLayout, reply);
                            }
                            TextView textView = new TextView(activity);
                            LinearLayout moreLayout = new LinearLayout(activity);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp2.setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.comment_text_more_top_margin), 0, activity.getResources().getDimensionPixelSize(R.dimen.comment_text_more_bottom_margin));
                            moreLayout.setLayoutParams(lp2);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            String showMore = activity.getResources().getString(R.string.comment_show_more);
                            // The hidden count is the total minus the three replies shown. For
                            // example, 6 replies show replies 1, 2 and 6, and the bar reports 3
                            // more.
                            int number = length - 3;
                            showMore = String.format(showMore, number);
                            textView.setText(showMore);
                            textView.setTextColor(activity.getResources().getColor(R.color.comment_user_name_color));
                            textView.setGravity(Gravity.CENTER_HORIZONTAL);
                            textView.setPadding(10, 10, 10, 10);
                            moreLayout.setBackgroundColor(activity.getResources().getColor(R.color.comment_show_more_bg_color));
                            moreLayout.addView(textView);
                            moreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            holder.replyLayout.addView(moreLayout);
                            for (int i = length - 1; i < length; i++) {
                                SubComment reply = replys[i];
                                addSubComment(holder.replyLayout, reply);
                            }
                            // The click handler expands the row in place and marks the comment, so
                            // a later rebind takes the isReplyShow branch.
                            moreLayout.setOnClickListener(new ShowAllRepliesListener(this, position, replys, comment));
                        }
                    }
                } else { // 没有二级评论时，去掉底部空隙；
                    // Removes the padding and hides the list, so the row leaves no gap where
                    // replies would be.
                    holder.replyLayout.setPadding(0, 0, 0, 0);
                    holder.replyLayout.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }

    /**
     * Replaces a row's reply list with every given reply without rebinding the whole row. The row
     * at this position must be on screen at the time of the call.
     */
    void renderSubComments(int position, SubComment[] subComments) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        // getChildAt only counts visible children, so the adapter position is shifted by the first
        // visible position. For example, position 12 with first visible 10 is child 2.
        LinearLayout cll = (LinearLayout) listView.getChildAt(position - firstVisiblePosition).findViewById(R.id.comment_reply_list);
        cll.removeAllViews();
        for (int i = 0; i < subComments.length; i++) {
            SubComment q = subComments[i];
            addSubComment(cll, q);
        }
    }

    /**
     * Builds one reply line: the author, an optional reply label and target user, the content and
     * the time, as one spannable. Tapping the line starts a reply to that sub-comment.
     */
    private void addSubComment(LinearLayout cll, SubComment reply) {
        TextView reply_textview_title = new TextView(activity);
        LinearLayout replyItem = new LinearLayout(activity);
        String user = "";
        String replyLabel = "";
        String reReplyUser = "";
        String replyCont = "";
        // An empty target name means the reply answers the main comment, so the label and target
        // stay empty strings. getTargetUserName must not return null here.
        if (reply.getTargetUserName().isEmpty()) {
            user = reply.getUserName();
        } else {
            user = reply.getUserName();
            replyLabel = activity.getResources().getString(R.string.comment_reply);
            reReplyUser = reply.getTargetUserName();
        }
        // The author or target is replaced by the "myself" string only when it matches the cached
        // passport display name and the current session is logged in.
        if (null != dataManager.getUserInfo() && null != dataManager.getUserInfo().getPassportDisplayName()) {
            if (dataManager.getUserInfo().getPassportDisplayName().equals(user) && AccountSdk.getCurrentUser().isLogin2()) {
                user = activity.getResources().getString(R.string.comment_myself);
            }
            if (dataManager.getUserInfo().getPassportDisplayName().equals(reReplyUser) && AccountSdk.getCurrentUser().isLogin2()) {
                reReplyUser = activity.getResources().getString(R.string.comment_myself);
            }
        }
        reply_textview_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_text_size));
        replyCont = reply.getContent();
        String replyTime = AppUtil.formatDateTime(reply.getPublishTime());
        // CommentSpan gets the adapter along with the five text parts and returns the styled text
        // for this line.
        CommentSpan span = new CommentSpan(this, user, replyLabel, reReplyUser, replyCont, replyTime);
        reply_textview_title.setText(span.buildSpannable());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_left_margin), activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_top_margin), activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_right_margin), activity.getResources().getDimensionPixelSize(R.dimen.comment_text_reply_bottom_margin));
        replyItem.setLayoutParams(lp);
        replyItem.setBackgroundColor(activity.getResources().getColor(R.color.comment_reply_list_background_color));
        replyItem.addView(reply_textview_title);
        replyItem.setOnClickListener(new ReplyClickListener(this, reply));
        cll.addView(replyItem);
    }

    /**
     * 触摸时是否触摸到菜单
     *
     * @param event 触摸事件
     * @return 触摸到菜单时返回true
     */
    public boolean isMenuTouched(MotionEvent event) {
        // Decides whether a touch lands on a row's menu. A closed menu only counts touches on its
        // button at the right edge, and an open menu counts touches anywhere inside its bounds.
        boolean result = false;
        int[] location = new int[2];
        // Screen coordinates are made relative to the ListView, because getHitRect on a child uses
        // the parent's coordinate space.
        listView.getLocationOnScreen(location);
        int x = (int) event.getRawX() - location[0];
        int y = (int) event.getRawY() - location[1];
        View view = null;
        // 寻找到用户触发的列表项子控件
        // 注意：ListView的getChildAt方法返回ListView中实际显示的子视图
        Rect viewRect = new Rect();
        // Walks the visible children until one contains the point. If none does, view ends as null
        // and the method returns false.
        for (int i = 0; i < listView.getChildCount(); ++i) {
            view = listView.getChildAt(i);
            view.getHitRect(viewRect);
            if (viewRect.contains(x, y)) {
                break;
            }
            view = null;
        }
        // 找到菜单
        CommentAnimationMenu menuFound = null;
        if (view != null) {
            menuFound = (CommentAnimationMenu) view.findViewById(R.id.comment_imageview_comment);
        }
        // 确定点击位置
        x = (int) event.getX();
        y = (int) event.getY();
        if (menuFound != null) {
            int[] menuLocation = new int[2];
            menuFound.getLocationInWindow(menuLocation);
            // For a closed menu, the hit area is the last getMenuButtonSize() pixels of its width.
            if (!menuFound.isMenuOpened()) {
                // 菜单是关闭的，点击到菜单图标才算击中
                if (x > menuLocation[0] + menuFound.getWidth()
                        - menuFound.getMenuButtonSize()
                        && x < menuLocation[0] + menuFound.getWidth()
                        && y > menuLocation[1]
                        && y < menuLocation[1] + menuFound.getHeight()) {
                    result = true;
                }
            } else {
                // 菜单已打开，点击到菜单区域就算击中
                if (x > menuLocation[0]
                        && x < menuLocation[0] + menuFound.getWidth()
                        && y > menuLocation[1]
                        && y < menuLocation[1] + menuFound.getHeight()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 处理菜单点击
     *
     * @param x 菜单点击的x位置
     * @param y 菜单点击的y位置
     */
    public void handleMenuTouch(float x, float y) {
        // 点击到可操作菜单，才需要处理处理
        if (animationMenu == null || animationMenu.isAnimating() || !animationMenu.isMenuOpened()) {
            return;
        }
        // Each button's window position is read on every call, because the open menu's layout
        // decides where the like, dislike and reply areas sit.
        RelativeLayout likeButton = (RelativeLayout) animationMenu.findViewById(R.id.comment_animation_menu_like);
        RelativeLayout dislikeButton = (RelativeLayout) animationMenu.findViewById(R.id.comment_animation_menu_dislike);
        RelativeLayout reButton = (RelativeLayout) animationMenu.findViewById(R.id.comment_animation_menu_reply);
        // 获取每个菜单按钮的位置
        int[] likeLocation = new int[2];
        likeButton.getLocationInWindow(likeLocation);
        int[] dislikeLocation = new int[2];
        dislikeButton.getLocationInWindow(dislikeLocation);
        int[] reLocation = new int[2];
        reButton.getLocationInWindow(reLocation);
        // 对触点的x，y坐标与按钮的位置进行比较
        // 首先确定一行里面的y值是否符合
        if (x > likeLocation[0] && x < reLocation[0] + reButton.getWidth()
                && y > likeLocation[1]
                && y < likeLocation[1] + likeButton.getHeight()) {
            // x在两个菜单即将点击的位置坐标之间且y坐标一样，开始比较点击位置
            if (x < likeLocation[0] + likeButton.getWidth()) {
                // A button already selected gives a toast and returns, so the icon animation and
                // the menu close are skipped.
                if (likeButton.isSelected()) {
                    toaster.showToast(activity
                            .getResources()
                            .getString(R.string.toast_have_marked_pinglun));
                    return;
                }
                // 点中赞按钮
                likeComment();
                View icon_like = likeButton
                        .findViewById(R.id.comment_imageview_like);
                // The second argument is the button index, 0 for like and 1 for dislike. The
                // animation ends by closing the menu.
                animateIcon(icon_like, 0);
            } else if (x < dislikeLocation[0] + dislikeButton.getWidth()) {
                if (dislikeButton.isSelected()) {
                    toaster.showToast(activity
                            .getResources()
                            .getString(R.string.toast_have_marked_pinglun));
                    return;
                }
                // 点中不喜欢按钮
                dislikeComment();
                View icon_dislike = dislikeButton
                        .findViewById(R.id.comment_imageview_dislike);
                animateIcon(icon_dislike, 1);
            } else {
                // 点中回复按钮
                animationMenu.selectItem(2);
            }
        } else {
            // 取消当前点击项，隐藏菜单
            animationMenu.closeMenu();
        }
    }

    /**
     * 赞评论任务
     */
    public void likeComment() {
        // Works on the comment of the selected menu, so bindMenuState must have run for
        // animationMenu first.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            MainComment comment = comments.get((Integer) animationMenu.getTag());
            SNSCount count = dataManager.getSnsCount(comment.getId(), TargetType.PINGLUN.getValue());
            // Only a dislike or a cleared status can become a like. For example, with 10 likes, 3
            // dislikes and status DISLIKE, the request carries 11, 2 and LIKE.
            int likeStatus = count.getLikeStatus();
            // 只考虑评论没点赞的情况
            if (likeStatus == LikeStatus.DISLIKE.getValue()) {
                // 赞的数目加一，不喜欢的数目减一
                int likeNum = count.getLikeNum() + 1;
                int dislikeNum = count.getUnlikeNum() - 1;
                sendLikeRequest(TargetType.PINGLUN.getValue(), likeNum, dislikeNum,
                        LikeStatus.LIKE.getValue(), likeStatus);
            } else if (likeStatus == LikeStatus.CANCEL.getValue()) {
                int likeNum = count.getLikeNum() + 1;
                int dislikeNum = count.getUnlikeNum();

                sendLikeRequest(TargetType.PINGLUN.getValue(), likeNum, dislikeNum,
                        LikeStatus.LIKE.getValue(), likeStatus);
            } else {
                // A comment that is already liked, or has any status other than DISLIKE and
                // CANCEL, only gets a toast.
                toaster.showToast(activity
                        .getResources()
                        .getString(R.string.toast_have_marked_pinglun));
            }
        } else {
            toaster.showToast(activity.getResources().getString(R.string.toast_no_network));
        }
    }

    /**
     * 更新菜单状态
     *
     * @param likeNum     点赞数
     * @param unlikeNum   不喜欢数
     * @param likeStatus  点赞状态
     */
    public void updateMenuState(int likeNum, int unlikeNum, int likeStatus) {
        // Writes the server's counts into the open menu and selects at most one button. Counts are
        // capped at "9999+" here, the same as in bindMenuCounts.
        TextView likeView = (TextView) animationMenu.findViewById(R.id.comment_textview_like);
        TextView dislikeView = (TextView) animationMenu.findViewById(R.id.comment_textview_dislike);
        if (likeNum > 9999) {
            likeView.setText("9999+");
        } else {
            likeView.setText(likeNum + "");
        }
        if (unlikeNum > 9999) {
            dislikeView.setText("9999+");
        } else {
            dislikeView.setText(unlikeNum + "");
        }
        RelativeLayout likeButton = (RelativeLayout) animationMenu.findViewById(R.id.comment_animation_menu_like);
        RelativeLayout dislikeButton = (RelativeLayout) animationMenu.findViewById(R.id.comment_animation_menu_dislike);
        // Any status other than LIKE or DISLIKE clears both buttons.
        if (likeStatus == LikeStatus.LIKE.getValue()) {
            likeButton.setSelected(true);
            dislikeButton.setSelected(false);
        } else if (likeStatus == LikeStatus.DISLIKE.getValue()) {
            likeButton.setSelected(false);
            dislikeButton.setSelected(true);
        } else {
            likeButton.setSelected(false);
            dislikeButton.setSelected(false);
        }
    }

    /**
     * 图标动画，首先放大，放大后缩小，然后隐藏菜单
     *
     * @param iconView       待动画图标
     * @param buttonPosition 按钮位置
     */
    public void animateIcon(View iconView, int buttonPosition) {
        // Scales the icon to 1.5x over 300 ms and back to 1x over the next 300 ms, so the whole
        // effect takes about 600 ms.
        ObjectAnimator animateXL = ObjectAnimator.ofFloat(iconView, "scaleX",
                1.0f, 1.5f);
        animateXL.setDuration(300);
        ObjectAnimator animateYL = ObjectAnimator.ofFloat(iconView, "scaleY",
                1.0f, 1.5f);
        animateYL.setDuration(300);
        ObjectAnimator animateXS = ObjectAnimator.ofFloat(iconView, "scaleX",
                1.5f, 1.0f);
        animateXS.setDuration(300);
        // The shrink animators start now but wait for the growth to finish, which chains the two
        // phases without an AnimatorSet.
        animateXS.setStartDelay(300);
        ObjectAnimator animateYS = ObjectAnimator.ofFloat(iconView, "scaleY",
                1.5f, 1.0f);
        animateYS.setDuration(300);
        animateYS.setStartDelay(300);
        animateXL.start();
        animateYL.start();
        animateXS.start();
        animateYS.start();
        // The menu closes when the Y shrink ends, the last of the four animators to finish.
        animateYS.addListener(new MenuHideAnimatorListener(this));
    }

    /**
     * 不喜欢评论任务
     */
    public void dislikeComment() {
        // Mirrors likeComment: only a like or a cleared status can become a dislike, and other
        // statuses just get a toast.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            MainComment comment = comments.get((Integer) animationMenu.getTag());
            SNSCount count = dataManager.getSnsCount(comment.getId(), TargetType.PINGLUN.getValue());
            int likeStatus = count.getLikeStatus();
            // 只考虑评论未标记不喜欢的情况
            if (likeStatus == LikeStatus.LIKE.getValue()) {
                // 赞的数目减一，不喜欢的数目加一
                int likeNum = count.getLikeNum() - 1;
                int dislikeNum = count.getUnlikeNum() + 1;
                // For example, with 10 likes, 3 dislikes and status LIKE, the request carries 9, 4
                // and DISLIKE.
                sendLikeRequest(TargetType.PINGLUN.getValue(), likeNum, dislikeNum, LikeStatus.DISLIKE.getValue(), likeStatus);
            }else if (likeStatus == LikeStatus.CANCEL.getValue()) {
                int likeNum = count.getLikeNum();
                int dislikeNum = count.getUnlikeNum() + 1;
                sendLikeRequest(TargetType.PINGLUN.getValue(), likeNum, dislikeNum, LikeStatus.DISLIKE.getValue(), likeStatus);
            } else {
                toaster.showToast(activity.getResources().getString(R.string.toast_have_marked));
            }
        } else {
            toaster.showToast(activity.getResources().getString(R.string.toast_no_network));
        }
    }

    /**
     * 根据缓存中的数据，绑定菜单中元素的状态信息
     *
     * @param menu 评论菜单
     */
    public void bindMenuState(CommentAnimationMenu menu) {
        // Selects the like or dislike button to match the cached status of the menu's comment, and
        // records that comment as the current target.
        MainComment comment = comments.get((Integer) menu.getTag());
        SNSCount count = dataManager.getSnsCount(comment.getId(), TargetType.PINGLUN.getValue());
        RelativeLayout likeButton = (RelativeLayout) menu.findViewById(R.id.comment_animation_menu_like);
        RelativeLayout dislikeButton = (RelativeLayout) menu.findViewById(R.id.comment_animation_menu_dislike);
        if (count.getLikeStatus() == LikeStatus.LIKE.getValue()) {
            likeButton.setSelected(true);
            dislikeButton.setSelected(false);
        } else if (count.getLikeStatus() == LikeStatus.DISLIKE.getValue()) {
            likeButton.setSelected(false);
            dislikeButton.setSelected(true);
        } else {
            likeButton.setSelected(false);
            dislikeButton.setSelected(false);
        }
        // These three fields decide which comment later like, dislike and reply actions affect,
        // until another menu is bound.
        commentId = comment.getId();
        userName = comment.getUserName();
        userId = comment.getUserId();
    }

    /**
     * 发送点赞不喜欢请求
     *
     * @param targetType   目标类型
     * @param likeNum      点赞数
     * @param unlikeNum    不喜欢数
     * @param likeStatus   点赞状态
     * @param oldLikeStatus  老的点赞状态
     */
    private void sendLikeRequest(int targetType, int likeNum, int unlikeNum,
                                 int likeStatus, int oldLikeStatus) {
        // Sends one like or dislike change for the current commentId. The locally computed counts
        // and this class's simple name go along as the request tag.
        UserSession session = AccountSdk.getCurrentUser();
        // 封装当前需要的业务数据
        LikeStatusJson statusInfo = new LikeStatusJson(likeNum, unlikeNum,
                likeStatus, tag);
        // Each like gets its own request, whose listener keeps the comment that it was sent for.
        LikeRequest requester = new LikeRequest(activity);
        // The listener captures commentId now, so a later switch to another menu does not redirect
        // where the result is stored.
        requester.setListener(new LikeResultListener(this, commentId));
        // A logged-in session uses the logged-in endpoint. Otherwise the unlogin endpoint is used,
        // and it also receives the previous status.
        if (session.isLogin2()) {
            session.getBduss();
            LikeRequestPackager packager = new LikeRequestPackager(targetType,
                    commentId, likeStatus);
            requester.sendTaggedRequest("/facade/like/operate",
                    packager, statusInfo);
        } else {
            LikeUnloginRequestPackager packager = new LikeUnloginRequestPackager(
                    targetType, commentId, likeStatus, oldLikeStatus);
            requester.sendTaggedRequest("/facade/like/unlogin/operate",
                    packager, statusInfo);
        }
    }

    /**
     * 回复当前菜单对应的评论
     */
    public void replyToComment() {
        // Uses the comment recorded by bindMenuState. Nothing happens when the network check
        // fails, and that check shows its own toast.
        if (ServerConfig.isNetworkAvailableShowingToast()) {
            StatUtils.recordEvent(activity, "1718", "commentAdapter_mainComment_onReplyClick", 1);
            // A comment without a user name counts as anonymous, so the reply names nobody.
            replyCallback.onItemChosen(commentId, userId, userName, TextUtils.isEmpty(userName));
        }
    }

}
