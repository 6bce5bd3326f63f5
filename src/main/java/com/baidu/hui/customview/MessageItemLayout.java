/*
 * A row that hides a left item just outside its left edge and slides it into view by scrolling its
 * own content. setOpen starts a Scroller animation, and computeScroll applies each step. The three
 * children are looked up by id on the first measure, which onLayout relies on to place the left
 * item.
 */
package com.baidu.hui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.baidu.hui.R;

public class MessageItemLayout extends RelativeLayout {

    private boolean opened;
    private Scroller scroller;
    private View leftItem;
    private View centerItem;
    private View rightItem;
    /**
     * Static, so it is shared by every instance and holds the width measured by whichever row last
     * looked up its children.
     */
    private static int itemLeftWidth;

    public MessageItemLayout(final Context context) {
        this(context, null);
    }

    public MessageItemLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageItemLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        scroller = new Scroller(context);
    }

    /**
     * With a left width of 120, opening scrolls X from 0 to -120, showing the off-screen item, and
     * closing scrolls from -120 by +120 back to 0; a running scroll is aborted first.
     */
    public void setOpen(boolean open) {
        if (opened != open) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }

            if (open) {
                // Slides a shifted centre item back to zero translation over 200 ms while the row
                // opens.
                if (null != centerItem && 0 != centerItem.getTranslationX()) {
                    centerItem.animate().translationX(0).setDuration(200);
                }
                scroller.startScroll(0, getScrollY(), -itemLeftWidth, 0);
            }
            else {
                scroller.startScroll(-itemLeftWidth, getScrollY(), itemLeftWidth, 0);
            }
            invalidate();

            opened = open;
        }
        else if (!opened) {
            // Asking to close a row that is already closed snaps the scroll back to 0 without
            // animation.
            scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // True while the scroll is still running; postInvalidate requests the next frame, which
        // calls this again.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);

        // Centres the left item vertically and puts its right edge at x 0, so it lies wholly left
        // of the visible area until scrolled in.
        final int itemTop = (getMeasuredHeight() - leftItem.getMeasuredHeight()) / 2;
        leftItem.layout(-leftItem.getMeasuredWidth(), itemTop, 0, itemTop + leftItem.getMeasuredHeight());

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (null != leftItem && null != centerItem && null != rightItem) {
            return;
        }

        leftItem = findViewById(R.id.item_left);
        centerItem = findViewById(R.id.item_center);
        rightItem = findViewById(R.id.item_right);

        itemLeftWidth = leftItem.getMeasuredWidth();

        // Re-measures the right item at its own width but at the full measured height of this row.
        final int widthSpec = MeasureSpec.makeMeasureSpec(rightItem.getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        rightItem.measure(widthSpec, heightSpec);
    }
}
