/*
 * Shows one shared floating notice as its own window through the system WindowManager. All state
 * is static and shared by every caller. show() builds the window parameters, creates the single
 * instance once and then either adds it or relayouts it. The constructor is the only place
 * noticeView is set, so resetDismissTimer() and scheduleHide() work only after show() or another
 * constructor call has run. Those two methods drive the display by posting the shared Runnables on
 * noticeView, so they run on that view's UI thread.
 */
package com.baidu.hui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.request.NoticeListener;
import com.baidu.hui.util.DisplayUtil;

public class NoticeViewInApp extends LinearLayout {
    static long lastShownTime = 0L;
    static long displayDuration = 0L;
    static ViewGroup noticeView;

    private static NoticeViewInApp instance;
    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;

    private static Runnable hideTask = new HideNoticeTask();
    private static Runnable showTask = new ShowNoticeTask();
    private static Runnable dismissTask = new DismissNoticeTask();

    static NoticeListener noticeListener = new NoticeCallback();

    public NoticeViewInApp(Context context) {
        this(context, null);
    }

    public NoticeViewInApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        noticeView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_notice_in_app, this,
                true);
        noticeView.setVisibility(GONE);
    }

    /**
     * Calls made before any instance exists do nothing. Removing the pending dismissTask before
     * posting it again means each call restarts the 2000 ms delay rather than adding another
     * dismissal. The stored duration is not used for that delay.
     */
    public static void resetDismissTimer(long duration) {
        if (noticeView != null) {
            displayDuration = duration;
            noticeView.removeCallbacks(dismissTask);
            noticeView.postDelayed(dismissTask, 2000L);
        }
    }

    public static void show(Context context) {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The offsets scale with the screen. For example, a 1080x1920 screen gives x = 432 and y =
        // -576.
        layoutParams.x = (int) (DisplayUtil.getScreenWidth() * 0.4);
        layoutParams.y = -(int) (DisplayUtil.getScreenHeight() * 0.3);

        // The single instance is reused, so repeated show() calls never create a second notice
        // view.
        if (instance == null) {
            instance = new NoticeViewInApp(context);
        }
        // Each show() replaces the click listener with one built from the latest caller's context.
        instance.setOnClickListener(new NoticeClickListener(context));
        windowManager = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        // A view that already has a parent is attached to the window manager. Adding it again
        // would throw, so it is only updated with the new parameters.
        if (instance.getParent() == null) {
            windowManager.addView(instance, layoutParams);
        } else {
            windowManager.updateViewLayout(instance, layoutParams);
        }
    }

    /**
     * Runs a 2-second alpha animation and gives the listener the target alpha and the view. The
     * listener is attached after start(), which still works because the animation advances on
     * later frames.
     */
    static void fadeAlpha(final View view, float fromAlpha, final float toAlpha) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha);
        alphaAnim.setDuration(2000L);
        alphaAnim.start();
        alphaAnim.addListener(new FadeAnimListener(toAlpha, view));
    }

    /**
     * Clearing both pending tasks first means that after a burst of calls, only one showTask runs
     * at once and only one hideTask runs, 2000 ms after the last call. noticeView must be
     * non-null.
     */
    static void scheduleHide() {
        noticeView.removeCallbacks(showTask);
        noticeView.removeCallbacks(hideTask);
        noticeView.post(showTask);
        noticeView.postDelayed(hideTask, 2000L);
    }
}
