/*
 * A header row for search history that shows a keyword and a RotationPlusView status. It stays
 * hidden (GONE) because bind() fills it in but never changes its visibility. Clicking it in manage
 * mode only shows a toast telling the user to manage subscriptions in the user center. Otherwise,
 * when the title is not empty, clicking logs a stat event and asks the host activity to subscribe
 * to the keyword. The host context must be an Activity, and only SearchHistoryActivity and
 * SearchResultActivity receive the subscribe call.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.activity.SearchHistoryActivity;
import com.baidu.hui.activity.SearchResultActivity;
import com.baidu.hui.subscribeview.RotationPlusView;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.StatUtils;

public class SearchHistoryHeader extends LinearLayout implements View.OnClickListener {

    private final String tag = "SearchHistoryHeader";
    private boolean manageMode;
    private Activity activity;
    private ViewGroup contentView;
    private RotationPlusView statusView;
    private TextView titleText;
    private String keyword;

    public SearchHistoryHeader(Context context) {
        this(context, null);
    }

    public SearchHistoryHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws a ClassCastException if the view is inflated with a context that is not
        // an Activity.
        activity = (Activity) getContext();
        // Inflating with attachToRoot true returns the root, so contentView is this header itself.
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_searchhistory_header, this, true);
        setVisibility(GONE);
        setOnClickListener(this);
    }

    /**
     * Lookups are deferred to the first bind() call rather than done in the constructor.
     */
    private void initViews() {
        titleText = (TextView) contentView.findViewById(R.id.searchhistory_subscribe_name);
        statusView = (RotationPlusView) findViewById(R.id.searchhistory_subscribe_status);
    }

    /**
     * Updates the status view and the manageMode field together, so later clicks follow the last
     * bind. Always returns true.
     */
    public boolean bind(String keyword, boolean manageMode) {
        if (titleText == null) {
            initViews();
        }
        this.keyword = keyword;
        titleText.setText(this.keyword);
        statusView.updateStatus(manageMode);
        this.manageMode = manageMode;
        return true;
    }

    @Override
    public void onClick(View v) {
        if (manageMode) {
            AppUtil.getHandler().showToast("管理订阅词请到用户中心");
        } else {
            // A bound but empty title skips both the stat event and the subscribe call.
            if (!TextUtils.isEmpty(titleText.getText())) {
                StatUtils.onEventLabel(App.getInstance(), "hui-21", "3");

                // A host of any other Activity type gets the stat event but no subscribe call.
                if (activity instanceof SearchHistoryActivity) {
                    ((SearchHistoryActivity) activity).subscribeKeyword(keyword);
                } else if (activity instanceof SearchResultActivity) {
                    ((SearchResultActivity) activity).subscribeKeyword(keyword);
                }
            }
        }
    }
}
