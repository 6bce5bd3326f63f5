/*
 * Arranges subscription tags in a grid of countX columns, sized from styled attributes read in the
 * constructor. setContent inflates one child per SubscribeInfo, sets its label, selected look and
 * click listener, and works out the row count before setting isDateReady. onMeasure and onLayout
 * fall back to default behaviour until that flag is set. After that, every child gets an exact
 * cell size and is placed row by row. reset clears the flag and the children, so content must be
 * set again before the grid lays out.
 */
package com.baidu.hui.subscribeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.Styleables;
import com.baidu.hui.json.itemdetail.SubscribeInfo;

/**
 *
 * @Description: 订阅tag
 */
public class SubscribeItemLayout extends ViewGroup {
    private int countX;
    private int cellWidth;
    private int cellHeight;
    private int cellWidthGap;
    private int cellHeightGap;
    private boolean isCenterHorizontal = true;
    private int highlightColor;
    private int lowLightColor;
    private boolean isDateReady;
    private int maxCountY;
    private int countY;
    private View.OnClickListener onItemClickListener;
    private LayoutInflater layoutInflater;

    private String TAG = "SubscribeItemLayout";

    public SubscribeItemLayout(Context context) {
        this(context, null);
    }

    public SubscribeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeItemLayout(Context context, AttributeSet attrs, int theme) {
        super(context, attrs, theme);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                Styleables.SubscribeItemLayout, theme, 0);

        // Attributes are read by position from Styleables.SubscribeItemLayout, and index 5 is not
        // read. Missing values fall back to 1 pixel, 1 column or Integer.MAX_VALUE rows.
        cellWidth = ta.getDimensionPixelSize(0, 1);
        cellHeight = ta.getDimensionPixelSize(1, 1);
        cellWidthGap = ta.getDimensionPixelSize(2, 1);
        cellHeightGap = ta.getDimensionPixelSize(3, 1);

        countX = ta.getInt(4, 1);
        maxCountY = ta.getInt(6, Integer.MAX_VALUE);
        highlightColor = ta.getColor(7, 1);
        lowLightColor = ta.getColor(8, 1);
        layoutInflater = LayoutInflater.from(getContext());
    }

    /**
     * The item must contain a TextView and a RotationPlusView with these ids, or the casts or
     * calls fail. The background, text colour and plus status are switched together.
     */
    public void changeBackground(View item, boolean isSelected) {
        item.setBackgroundDrawable(getResources().getDrawable(
                isSelected ? R.drawable.detail_subscribe_tag_bg_selected
                        : R.drawable.detail_subscribe_tag_bg_unselected));
        ((TextView) item.findViewById(R.id.no_result_subscribe_name))
                .setTextColor(isSelected ? highlightColor : lowLightColor);
        ((RotationPlusView) item
                .findViewById(R.id.searchhistory_subscribe_status))
                .updateStatus(isSelected);
    }

    public boolean isDateReady() {
        return isDateReady;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (!isDateReady) {
            return;
        }
        // This is the space left after cells, gaps and both paddings, and half of it becomes the
        // starting offset. Example: a width of 300, three 80-pixel cells, a gap of 10 and no
        // padding leave 40, so startX is 20.
        int withoutPaddingW = getWidth() - countX * cellWidth - (countX - 1)
                * cellWidthGap - getPaddingLeft() - getPaddingRight();
        int withoutPaddingH = getHeight() - countY * cellHeight
                - (countY - 1) * cellHeightGap - getPaddingTop()
                - getPaddingBottom();
        int startX = withoutPaddingW / 2;
        int startY = withoutPaddingH / 2;

        int l1 = isCenterHorizontal ? startX : getPaddingLeft();
        int t1 = isCenterHorizontal ? startY : getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            final int w1 = view.getMeasuredWidth();
            final int h1 = view.getMeasuredHeight();
            view.layout(l1, t1, l1 + w1, t1 + h1);
            l1 += w1 + cellWidthGap;
            // After every countX children, x returns to the row start and y moves down by the
            // child height plus the vertical gap.
            if ((i + 1) % countX == 0) {
                l1 = isCenterHorizontal ? startX : getPaddingLeft();
                t1 = t1 + h1 + cellHeightGap;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before setContent the grid size is unknown, so the ViewGroup's default measurement is
        // used.
        if (!isDateReady) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int itemWidth = cellWidth;
        int itemHeight = cellHeight;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.measure(
                    MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
        }
        // The height covers countY rows only. For example, two 40-pixel rows with a 10-pixel gap
        // and no padding give 90. The width takes the parent's spec size whatever its mode.
        int totalHeight = getPaddingTop() + itemHeight * countY
                + (countY - 1) * cellHeightGap + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public void reset() {
        // Clearing the flag first means any layout pass between this call and the next setContent
        // skips grid placement.
        isDateReady = false;
        removeAllViews();
    }

    public void setContent(SubscribeInfo[] subscribeInfos) {
        // Example: seven infos with countX 3 give ceil(7/3)=3 rows. With maxCountY 2 the row count
        // is capped at 2, though all seven children are still added.
        countY = (int) Math.ceil((subscribeInfos.length) * 1.0f / countX);
        boolean isOver = countY > maxCountY;
        countY = isOver ? maxCountY : countY;
        for (int i = 0; i < subscribeInfos.length; i++) {
            SubscribeInfo info = subscribeInfos[i];
            // setContent adds children without removing the existing ones, so call reset first
            // when replacing the content.
            View view = layoutInflater.inflate(
                    R.layout.item_recommend_attention_view, null);
            ((TextView) view.findViewById(R.id.no_result_subscribe_name))
                    .setText(info.getName());
            // Only a subscribed value of exactly 1 counts as selected; any other value gets the
            // unselected style.
            if (1 == info.getSubscribed()) {
                changeBackground(view, true);
            } else {
                changeBackground(view, false);
            }
            // The listener is attached only here, when each item is inflated, so
            // setOnItemClickListener must be called before setContent for these items to get it.
            if (null != onItemClickListener) {
                view.setOnClickListener(onItemClickListener);
            }
            // The SubscribeInfo is stored as the view tag so a click listener can tell which item
            // was tapped.
            view.setTag(info);
            this.addView(view);
        }
        isDateReady = true;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
