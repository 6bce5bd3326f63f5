/*
 * Hosts two subscription pages in a view pager: notifications at index 0 and subscription
 * management at index 1. After recreation it reuses the fragments the FragmentManager restored,
 * looking them up by tag. The title-bar edit button toggles edit mode through setEditing, which
 * forwards the flag to the manage fragment. The fragments report back through ManageCallback,
 * NotificationCallback and the public methods updateEditState and refreshNotifications. The add
 * button attaches a popup to the root layout, and its add button sends a SubscribeAddHttpRequest.
 * On success dataListener removes the popup, leaves edit mode and posts updateRunnable. Back
 * presses close the popup first, then leave edit mode on the manage page, and only then finish the
 * activity.
 */
package com.baidu.hui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.adapter.FragmentListAdapter2;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.common.ToastHelper;
import com.baidu.hui.request.SubscribeAddHttpRequest;
import com.baidu.hui.request.SubscribeAddHttpResultListener;
import com.baidu.hui.customview.NoScrollViewPager;
import com.baidu.hui.customview.TransLationView;
import com.baidu.hui.fragment.ManageCallback;
import com.baidu.hui.fragment.NotificationCallback;
import com.baidu.hui.fragment.SubscribeManageFragment;
import com.baidu.hui.fragment.SubscribeNotificationFragment;
import com.baidu.hui.util.AppUtil;
import com.baidu.hui.util.RequestTag;
import com.baidu.hui.util.StatUtils;
import com.baidu.hui.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class SubscribeActivity extends BaseActivity {

    private static final String TAG = SubscribeActivity.class.getSimpleName();

    /**
     * 返回按钮
     */
    private TransLationView backButton;

    /**
     * 编辑文本框
     */
    TextView editTextView;

    /**
     * 新增订阅
     */
    ImageView addImageView;
    private RelativeLayout rootLayout;

    /**
     * 添加订阅的弹出框
     */
    private View popWindowView;

    ToastHelper appSettings;

    /**
     * 管理订阅视图
     */
    private View manageTitle;

    /**
     * 普通消息视图
     */
    private View notificationTitle;

    /**
     * bar的位置：区分管理订阅和普通订阅
     */
    int currentIndex;

    /**
     * ui线程的handler
     */
    Handler handler = new Handler();

    /**
     * 订阅界面的fragment列表
     */
    private List<Fragment> fragments;

    /**
     * 导航栏的范围
     */
    private View navigationBar;

    /**
     * bar的左边距
     */
    int indicatorLeftMargin;

    /**
     * bar主体
     */
    View indicatorBar;

    /**
     * Page 0 holds notificationFragment and page 1 holds manageFragment. handleBackPress and
     * navTitleClickListener rely on these indices.
     */
    NoScrollViewPager viewPager;

    /**
     * 用于管理订阅list是否为空
     */
    private boolean manageListEmpty;

    /**
     * 订阅编辑
     */
    boolean editing;

    /**
     * 管理订阅的ｆｒａｇｍｅｎｔ
     */
    SubscribeManageFragment manageFragment;

    /**
     * 订阅消息的fragment
     */
    SubscribeNotificationFragment notificationFragment;

    /**
     * Created in initPresenter after initViews, with dataListener receiving its success and error
     * results.
     */
    SubscribeAddHttpRequest presenter;

    /**
     * 获取fragment在ViewPager中的tag
     */
    private static String makeFragmentTag(int viewId, long index) {
        // Produces tags such as "android:switcher:42:1" for view id 42 and index 1. initViewPager
        // looks up existing fragments by these tags so a recreated activity reuses them instead of
        // adding duplicate instances.
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * 返回按钮的监听器
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // false selects resetAnimation rather than fadeSlideIn when edit mode is left.
            handleBackPress(false);
        }
    };

    private void showPopWindow(View anchorView) {

        // The click listeners are set again on every show, replacing the earlier ones, so repeated
        // shows do not pile up handlers.
        TextView buttonAdd = (TextView) popWindowView.findViewById(R.id.subscribe_pop_button);
        final EditText editText = (EditText) popWindowView.findViewById(R.id.subscribe_pop_edit_text);
        buttonAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an empty or whitespace-only entry sends no request.
                String subId = editText.getText().toString();
                subId = subId.trim();
                if (!TextUtils.isEmpty(subId)) {
                    // The popup stays open while the request runs. onSucceed is what
                    // removes it.
                    hideKeyboard();
                    presenter.subscribe(subId);
                }
            }
        });
        // A tap on the popup's own background, not on a child that handles its own clicks, leaves
        // edit mode and removes the popup.
        popWindowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(false);
                dismissPopWindow();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view is detached first because addView throws IllegalStateException for a view that
        // already has a parent, for example after a second tap on add.
        dismissPopWindow();
        rootLayout.addView(popWindowView, params);
    }

    /**
     * 管理订阅fragment的回调
     */
    private ManageCallback manageCallback = new ManageCallback() {
        @Override
        public void onAddClick() {
        }

        @Override
        public void onEditEnter(String parameter) {
            // The text colour is reset only when the caller identifies itself with the manage
            // fragment's TAG, but the label always returns to the plain edit text.
            if (SubscribeManageFragment.TAG.equals(parameter)) {
                editTextView.setTextColor(getResources().getColor(R.color.common_title));
            }
            editTextView.setText(getResources().getString(R.string.subscribe_edit));
        }

        @Override
        public void onEditExit() {
            editTextView.setTextColor(getResources().getColor(R.color.common_title));
            editTextView.setText(getResources().getString(R.string.subscribe_edit));
        }

        @Override
        public void showPopWindow() {
            // Lets the manage fragment open the same add popup as the title-bar add button.
            SubscribeActivity.this.showPopWindow(viewPager);
        }
    };

    private NotificationCallback notificationCallback = new NotificationCallback() {
        @Override
        public void onEditTextEnabled() {
            // The notification page uses these two methods to make the edit button active, or grey
            // and unclickable.
            editTextView.setTextColor(getResources().getColor(R.color.common_title));
            editTextView.setClickable(true);
        }

        @Override
        public void onEditTextDisabled() {
            editTextView.setTextColor(Color.GRAY);
            editTextView.setClickable(false);
        }

        @Override
        public void onBackPress() {
            handleBackPress(false);
        }
    };

    public ManageCallback getManageCallback() {
        return manageCallback;
    }

    public NotificationCallback getNotificationCallback() {
        return notificationCallback;
    }

    @Override
    public void onBackPressed() {
        //如果添加订阅的弹出框显示的话，那么，点击手机自带的返回键的话，这个弹出框隐藏掉
        if(popWindowView != null && popWindowView.isShown()) {
            dismissPopWindow();
        } else {

            handleBackPress(false);
        }
    }

    final void handleBackPress(boolean useAnimation) {
        // Back leaves edit mode only while the manage page (index 1) is showing.
        // super.onBackPressed calls BaseActivity's version, not the override above, so there is no
        // recursion.
        if (editing && 1 == viewPager.getCurrentItem()) {
            setEditing(false);
            if (useAnimation) {
                backButton.fadeSlideIn(backButton);
            } else {
                backButton.resetAnimation();
            }
        } else {
            super.onBackPressed();
        }
    }

    final void dismissPopWindow() {
        // Checking the parent makes repeated calls harmless once the popup is detached.
        if (popWindowView != null && popWindowView.getParent() != null) {
            ((ViewGroup) popWindowView.getParent()).removeView(popWindowView);
        }
    }

    final void hideKeyboard() {
        // Runs only while the popup is attached, since the edit text is looked up inside it.
        if (popWindowView != null && popWindowView.getParent() != null) {
            EditText editText = (EditText) popWindowView.findViewById(R.id.subscribe_pop_edit_text);
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only if the input method is currently serving this edit text.
            // Focus is cleared either way.
            if (manager != null && manager.isActive(editText)) {
                manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            editText.clearFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        StatusBarHelper.setupStatusBar(this);
        appSettings = AppUtil.getHandler();
        initViews();
        initPresenter();
    }

    @Override
    protected boolean shouldEnableSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Edit mode is left before teardown so the manage fragment is also told to leave it.
        if (editing) {
            setEditing(false);
        }
        // Removes any pending runnables so they cannot touch the fragments or popup after the
        // activity is destroyed.
        handler.removeCallbacks(dismissRunnable);
        handler.removeCallbacks(updateRunnable);
        notificationFragment.bindCallbacks();
        manageFragment.bindCallbacks();
    }

    private void initPresenter() {
        presenter = new SubscribeAddHttpRequest();
        // dataListener is a field initializer, so it is already non-null when onCreate reaches
        // this call.
        presenter.setResultListener(dataListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatUtils.onActivityPause(this);
    }

    /**
     * 界面更新
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // Calls the fragment's onResume directly, outside a lifecycle event, to update the
            // managed list after a new subscription.
            if (manageFragment != null) {
                manageFragment.onResume();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        StatUtils.onActivityResume(this);
    }

    /**
     * 隐藏弹出框的延时任务
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Same parent check as dismissPopWindow. onDestroy removes any pending post of this
            // task.
            if (popWindowView != null && popWindowView.getParent() != null) {
                ((ViewGroup) popWindowView.getParent()).removeView(popWindowView);
            }
        }
    };
    /**
     * 普通订阅和管理订阅监听器
     */
    private OnClickListener navTitleClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // from becomes 1 for the manage title and 0 for the notification title; it stays -1
            // for any other view.
            int from = -1;
            if (manageTitle.getId() == view.getId()) {
                from = 1;
                updateIndicator(from);
                // Switching to the manage page always starts outside edit mode, with the label
                // colour and text reset.
                viewPager.setCurrentItem(1, true);
                setEditing(false);
                editTextView.setTextColor(getResources().getColor(R.color.common_title));
                editTextView.setText(getResources().getString(R.string.subscribe_edit));
            } else if (notificationTitle.getId() == view.getId()) {
                from = 0;
                updateIndicator(from);
                // setCurrentItem also fires onPageSelected, which updates currentIndex and repeats
                // the same updateIndicator call.
                viewPager.setCurrentItem(0, true);
            }
        }
    };

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.subscribe_activity_view);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent. showPopWindow supplies MATCH_PARENT layout params each time
        // it attaches the view to rootLayout.
        popWindowView = inflater.inflate(R.layout.subscribe_pop_window, null);
        backButton = (TransLationView) findViewById(R.id.subscribe_imageview_back);
        backButton.setOnClickListener(backClickListener);
        editTextView = (TextView) findViewById(R.id.subscribe_textview_edit);
        editTextView.setOnClickListener(editClickListener);
        // The edit button starts grey until updateEditState or the notification callback restores
        // its colour.
        editTextView.setTextColor(Color.GRAY);
        addImageView = (ImageView) findViewById(R.id.subscribe_add_image);
        addImageView.setOnClickListener(addClickListener);
        indicatorBar = findViewById(R.id.subscribe_bar_indicator);// bar
        navigationBar = findViewById(R.id.subscribe_navigation_bar);
        notificationTitle = findViewById(R.id.subscribe_navigation_notification_title);
        manageTitle = findViewById(R.id.subscribe_navigation_manage_title);
        notificationTitle.setOnClickListener(navTitleClickListener);
        manageTitle.setOnClickListener(navTitleClickListener);
        indicatorLeftMargin = getResources().getDimensionPixelSize(R.dimen.subscribe_indicator_left_margin);
        initViewPager();
        // Called after initViewPager, once the indicator view has been found.
        adjustIndicatorWidth();
    }

    /**
     * 添加订阅的监听器
     */
    private OnClickListener addClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            showPopWindow(viewPager);
        }
    };

    /**
     * 编辑按钮的监听器，查看管理订阅的ｌｉｓｔ是否为空
     */
    private OnClickListener editClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // manageListEmpty is set only by updateEditState, so edit clicks are ignored while the
            // managed list is known to be empty.
            if (manageListEmpty) {
                return;
            }
            if (editing) {
                setEditing(false);
            } else {
                setEditing(true);
            }
        }
    };

    /**
     * 初始化管理订阅和订阅消息的fragment
     */
    private void initViewPager() {
        FragmentManager fm = getSupportFragmentManager();
        viewPager = (NoScrollViewPager) findViewById(R.id.subscribe_view_pager);
        fragments = new ArrayList<Fragment>();
        // Recovers a fragment the FragmentManager restored after recreation. A new one is made
        // only when none is registered under the tag.
        notificationFragment = (SubscribeNotificationFragment) fm.findFragmentByTag(makeFragmentTag(viewPager.getId(), 0L));
        if(notificationFragment == null) {
            notificationFragment = new SubscribeNotificationFragment();
        }
        manageFragment = (SubscribeManageFragment) fm.findFragmentByTag(makeFragmentTag(viewPager.getId(), 1L));
        if(manageFragment == null) {
            manageFragment = new SubscribeManageFragment();
        }

        fragments.add(notificationFragment);
        fragments.add(manageFragment);
        FragmentListAdapter2 adapter = new FragmentListAdapter2(fm, fragments);
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not destroy the other page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                updateIndicator(index);
            }
        });
        // The page-change listener is attached after setCurrentItem(0), so the initial title
        // highlight must be set explicitly.
        updateIndicator(0);
    }

    /**
     * 选择管理订阅和订阅消息时，更新标题的选中状态
     */
    private void updateIndicator(int index) {
        // Exactly one title is selected for index 0 or 1. Any other index clears both.
        notificationTitle.setSelected(index == 0);
        manageTitle.setSelected(1 == index);
    }

    /**
     * 更改底部bar的宽度
     */
    private void adjustIndicatorWidth() {
        ViewGroup.LayoutParams layoutParams = indicatorBar.getLayoutParams();
        // The indicator width comes from a fixed dimension resource for a two-tab bar.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.subscribe_indicator_count2_width);
        indicatorBar.setLayoutParams(layoutParams);
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // If the manage fragment is not initialized yet, only the flag and the button label
        // change. The fragment is not told about edit mode.
        if (manageFragment != null && manageFragment.isInitialized()) {
            manageFragment.setEditMode(editing);
        }
        if (editing) {
            editTextView.setText(getString(R.string.subscribe_edit_complete));
        } else {
            editTextView.setText(getString(R.string.subscribe_edit));
        }
    }

    /**
     * 根据管理订阅list是否为空，更新编辑按钮的状态
     */
    public void updateEditState() {
        if (manageFragment != null) {
            // Caches the fragment's emptiness for editClickListener. An empty list also resets the
            // label and disables the button.
            manageListEmpty = manageFragment.isListEmpty();
            if (manageListEmpty) {
                editTextView.setText(getResources().getString(R.string.subscribe_edit));
                editTextView.setTextColor(Color.GRAY);
                editTextView.setClickable(false);
            } else {
                editTextView.setTextColor(getResources().getColor(R.color.common_title));
                editTextView.setClickable(true);
            }
        }
    }

    public boolean isEditing() {
        return editing;
    }
    public void refreshNotifications() {
        if (notificationFragment != null) {
            // Lets other code ask the notification page to reset and load again, through the
            // fragment's resetAndLoad.
            notificationFragment.resetAndLoad();
        }
    }

    private SubscribeAddHttpResultListener dataListener = new SubscribeAddHttpResultListener() {
        /**
         * 订阅成功的回调
         */
        @Override
        public void onSucceed(RequestTag requestTag) {
            // A successful subscribe closes the popup, leaves edit mode and reloads the managed list.
            dismissPopWindow();
            setEditing(false);
            // Posting defers the manage-page update to a later main-thread turn, after the popup
            // removal and edit reset above have been applied.
            handler.post(updateRunnable);
        }

        @Override
        public void onError(int errorno, String errmsg) {
        }
    };
}
