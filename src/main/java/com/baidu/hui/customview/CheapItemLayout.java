/*
 * Draws the vote and favorite controls beside a list item: two vote menus (worthy and not worthy)
 * and a favorite menu, each with a count shown both on the menu and in a plain label. bindItem
 * reads the item from the right-hand child's tag and looks up its cached social counts. It then
 * pushes them through applyVoteState and applyFavorState with init set, and updateVotes and
 * updateFavorCount later reapply them without init. findViews must have run before any apply call,
 * because those methods use the cached child views directly. Item types 3 and 4 hide the favorite
 * menu.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.FavorStatus;
import com.baidu.hui.R;
import com.baidu.hui.TargetType;
import com.baidu.hui.data.CacheManager;
import com.baidu.hui.green.HuiItem;
import com.baidu.hui.green.SNSCount;
import com.baidu.hui.util.AccountSdk;

public class CheapItemLayout extends RelativeLayout {

    private CircularMenuView worthyMenu; //值得
    private CircularMenuView dislikeMenu; //不值得
    private TextView worthyText;
    private TextView dislikeText;
    private TextView worthyMenuText;
    private TextView dislikeMenuText;

    private CircularMenuView collectionMenu; //收藏
    private TextView collectionText;
    private TextView collectionMenuText;
    /**
     * Whether the bound item's type hides the favorite menu; bindItem sets it through
     * setFavorMenuHideStatus.
     */
    private boolean favorMenuHidden;
    /**
     * The hide state that applyMenuLayout last wrote to the views, kept so the views are only
     * touched when it changes. Both flags start false, so the layout's own visibility stands until
     * the menu is first hidden.
     */
    private boolean appliedFavorMenuHidden;

    public CheapItemLayout(Context context) {
        this(context, null);
    }

    public CheapItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheapItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Looks up each child view once and keeps it. Later calls only fill in fields that are still
     * null, so calling this on every bind repeats no lookups.
     */
    public void findViews() {
        if (worthyText == null) {
            worthyText = (TextView) findViewById(R.id.text_worthy);
        }
        if (dislikeText == null) {
            dislikeText = (TextView) findViewById(R.id.text_worthy_dislike);
        }

        if (worthyMenuText == null) {
            worthyMenuText = (TextView) findViewById(R.id.text_worthy_menu);
        }
        if (dislikeMenuText == null) {
            dislikeMenuText = (TextView) findViewById(R.id.text_worthy_dislike_menu);
        }

        if (worthyMenu == null) {
            worthyMenu = (CircularMenuView) findViewById(R.id.worthy_content_frame);
        }

        if (dislikeMenu == null) {
            dislikeMenu = (CircularMenuView) findViewById(R.id.dislike_content_frame);
        }

        if (collectionMenu == null) {
            collectionMenu = (CircularMenuView) findViewById(R.id.collection_content_frame);
        }
        if (collectionText == null) {
            collectionText = (TextView) findViewById(R.id.text_user_collection);
        }

        if (collectionMenuText == null) {
            collectionMenuText = (TextView) findViewById(R.id.text_user_collection_menu);
        }
    }

    public void updateVotes(int likeStatus, int countLike, int countUnlike) {
        applyVoteState(false, likeStatus, countLike, countUnlike);
    }

    public void updateFavorCount(boolean favored, int count) {
        applyFavorState(false, favored, count);
    }

    /**
     * With init, both the menu label and the plain label get the count. Otherwise only the label
     * that matches the checked state changes: the menu label when checked, the plain one when not.
     * Negative counts show as 0, and nothing happens while the favorite menu is hidden.
     */
    public void applyFavorState(boolean init, boolean checked, int count) {
        if (!favorMenuHidden) {
            count = Math.max(0, count);
            if (init) {
                collectionMenuText.setText(count + "");
                collectionText.setText(count + "");
            }
            if (checked) {
                collectionMenuText.setText(count + "");
            } else {
                collectionText.setText(count + "");
            }
            collectionMenu.updateState(init, checked);
        }
    }

    /**
     * likeStatus 1 marks worthy as chosen, -1 marks not worthy, and any other value clears both.
     * Outside init only the label for each side's current state changes. For example, status 1
     * with counts 5 and 2 writes 5 to the worthy menu label and 2 to the plain dislike label.
     * Negative counts show as 0.
     */
    public void applyVoteState(boolean init, int likeStatus, int countLike, int countUnlike) {
        countLike = Math.max(0, countLike);
        countUnlike = Math.max(0, countUnlike);
        if (likeStatus == -1) {
            dislikeMenuText.setText(countUnlike + "");
        } else {
            dislikeText.setText(countUnlike + "");
        }
        if (likeStatus == 1) {
            worthyMenuText.setText(countLike + "");
        } else {
            worthyText.setText(countLike + "");
        }

        // Init writes every label, so both states of each menu start with the same count.
        if (init) {
            worthyText.setText(countLike + "");
            dislikeText.setText(countUnlike + "");
            worthyMenuText.setText(countLike + "");
            dislikeMenuText.setText(countUnlike + "");
        }

        switch (likeStatus) {
            case 1: {
                worthyMenu.updateState(init, true);
                dislikeMenu.updateState(init, false);

                break;
            }
            case -1: {
                dislikeMenu.updateState(init, true);
                worthyMenu.updateState(init, false);

                break;
            }
            default: {
                worthyMenu.updateState(init, false);
                dislikeMenu.updateState(init, false);
                break;
            }
        }

    }

    /**
     * Runs only when the favorMenuHidden field differs from the last applied value. Hiding
     * collapses the favorite container with GONE and sets the right margin of divider_right to 0.
     * Showing sets that margin back to the cheap_container_frame_width dimension, so the divider
     * clears the menu.
     */
    public void applyMenuLayout(boolean favorMenuHidden, ViewGroup rootView) {
        if (appliedFavorMenuHidden != this.favorMenuHidden) {
            appliedFavorMenuHidden = this.favorMenuHidden;
            findViewById(R.id.collection_container_frame).setVisibility(
                    favorMenuHidden ? View.GONE : View.VISIBLE);
            View dividerRight = rootView.findViewById(R.id.divider_right);
            if (dividerRight != null) {
                int rightMargin = favorMenuHidden ? 0 : getResources()
                        .getDimensionPixelOffset(R.dimen.cheap_container_frame_width);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dividerRight
                        .getLayoutParams();
                lp.rightMargin = rightMargin;
                dividerRight.setLayoutParams(lp);
            }
        }
    }


    /**
     * Does nothing when the item_right child is absent. Otherwise that child is made visible and
     * stretched to this view's current height before its tag is read.
     */
    public void bindItem() {
        View rightLayout = this.findViewById(R.id.item_right);
        if (rightLayout != null) {
            findViews();
            rightLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightLayout
                    .getLayoutParams();
            if (lp.height != this.getHeight()) {
                lp.height = this.getHeight();
                rightLayout.setLayoutParams(lp);
            }
            HuiItem item = (HuiItem) rightLayout.getTag();
            if (item != null) {
                boolean hideFavorMenu = false;
                // Types 3 and 4 hide the favorite menu; every other type shows it.
                switch (item.getItemType()) {
                    case 3: {
                        hideFavorMenu = true;
                        break;
                    }
                    case 4: {
                        hideFavorMenu = true;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                setFavorMenuHideStatus(hideFavorMenu);
                App app = (App) ((Activity) getContext()).getApplication();
                CacheManager dm = CacheManager.getInstance();
                SNSCount sc = dm.getSnsCount(item.getId(), TargetType.YOUHUI.getValue());
                // With no cached counts, the labels and menus keep whatever they showed before.
                if (sc != null) {
                    applyVoteState(true, sc.getLikeStatus(), sc.getLikeNum(), sc.getUnlikeNum());
                    // A logged-out user always sees the favorite unchecked, whatever the cached
                    // favor status says.
                    if (!AccountSdk.getCurrentUser().isLogin2()) {
                        applyFavorState(true, false, sc.getFavorNum());
                    } else {
                        if (sc.getFavorStatus() == FavorStatus.COLLECTED.getValue()) {
                            applyFavorState(true, true, sc.getFavorNum());
                        } else {
                            applyFavorState(true, false, sc.getFavorNum());
                        }
                    }


                }
                // Passes the field, so the hide state stored just above is the one that gets
                // applied.
                applyMenuLayout(favorMenuHidden, this);
            } else {
                // A missing tag falls back to zero counts with nothing selected.
                setDefaultValues(rightLayout);
            }
        }
    }

    public boolean isFavorMenuHidden() {
        return favorMenuHidden;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Matches the right-hand layout's height to this view, then shows zero votes with neither side
     * chosen and an unchecked favorite with a count of zero.
     */
    public void setDefaultValues(View rightLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rightLayout
                .getLayoutParams();
        if (lp.height != this.getHeight()) {
            lp.height = this.getHeight();
            rightLayout.setLayoutParams(lp);
        }
        applyVoteState(true, 0, 0, 0);
        applyFavorState(true, false, 0);
    }

    public void setFavorMenuHideStatus(boolean hideFavorMenu) {
        favorMenuHidden = hideFavorMenu;
    }


}
