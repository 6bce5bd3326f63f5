/*
 * Shows an error panel over an activity's content. A caller creates it for an activity, optionally
 * sets a RetryListener, then calls showOver or showWithTitle, which add it to the activity's
 * content frame below a given header; dismiss detaches it again. The reload button forwards to the
 * retry listener, while the back button posts a delayed back press through the shared handler.
 * Each attach to a window replays a bounce animation on the hand image.
 */
package com.baidu.hui.customview;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;
import com.baidu.hui.util.StatusBarUtils;

public class NetworkErrorView extends RelativeLayout {
  private View handView;
  private TextView titleView;
  private View underlineView;
  private View backButton;
  RetryListener retryListener;
  Handler handler = new Handler();
  Runnable backPressRunnable = new BackPressRunnable(this);

  public NetworkErrorView(Context context) {
    super(context);
    initViews();
  }

  public static NetworkErrorView create(Activity activity) {
    return new NetworkErrorView(activity);
  }

  /**
   * Uses the header's bottom edge as the top margin; a bottom of 0, as before the header is laid
   * out, falls back to the status bar height on KitKat and later.
   */
  private int getBottomOffset(View header) {
    int offset = header.getBottom();
    if (offset == 0 && StatusBarUtils.isKitKatOrAbove()) {
      return getStatusBarHeight();
    }
    return offset;
  }

  private void initViews() {
    // Being clickable makes the panel consume touches, so they do not reach views underneath it.
    setClickable(true);
    LayoutInflater.from(getContext()).inflate(R.layout.view_network_error, this);
    handView = findViewById(R.id.hand);
    findViewById(R.id.reload).setOnClickListener(new RetryClickListener(this));
    titleView = (TextView) findViewById(R.id.title_view);
    underlineView = findViewById(R.id.underline_view);
    backButton = findViewById(R.id.back_button);
    backButton.setOnClickListener(new ReloadClickListener(this));
  }

  public NetworkErrorView showOver(View header) {
    setBackgroundColor(getResources().getColor(R.color.white));
    // The context must be an Activity, as create supplies; any other context makes this cast fail.
    Activity activity = (Activity) getContext();
    ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
    FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // The top margin keeps the header visible; without a header the panel covers the whole content
    // frame.
    rlp.setMargins(0, header != null ? getBottomOffset(header) : 0, 0, 0);
    container.addView(this, rlp);
    return this;
  }

  public NetworkErrorView showWithTitle(View header, String title) {
    backButton.setVisibility(View.VISIBLE);
    underlineView.setVisibility(View.VISIBLE);
    titleView.setVisibility(View.VISIBLE);
    titleView.setText(title);
    return showOver(header);
  }

  public NetworkErrorView setRetryListener(RetryListener retryListener) {
    this.retryListener = retryListener;
    return this;
  }

  public void dismiss() {
    ViewParent parent = this.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(this);
    }
  }

  public int getStatusBarHeight() {
    int result = 0;
    // Looks up the platform's status_bar_height dimension by name and returns 0 when no such
    // resource id is found.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Keyframes raise the hand 450 px, overshooting to 495, dipping to 405, overshooting to 495
    // and then 472.5, before settling at 450 up.
    PropertyValuesHolder frame0 = PropertyValuesHolder.ofKeyframe(TRANSLATION_Y,
        Keyframe.ofFloat(0.0f, 0), Keyframe.ofFloat(0.2f, -450 * 1.1f),
        Keyframe.ofFloat(0.4f, -450 * 0.9f), Keyframe.ofFloat(0.6f, -450 * 1.1f),
        Keyframe.ofFloat(.8f, -450 * 1.05f), Keyframe.ofFloat(1.0f, -450));
    ObjectAnimator.ofPropertyValuesHolder(handView, frame0).setDuration(3000).start();
  }
}
