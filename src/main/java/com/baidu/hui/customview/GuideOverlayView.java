/*
 * One-time full-screen guide masks drawn over an activity. Each static show method checks a
 * per-guide boolean in private shared preferences. If the boolean is not yet set, the method
 * builds an overlay and adds it to the window's decor view, below the status bar. Building the
 * overlay marks that guide as seen, inflates its layout and lets a click remove it through
 * GuideDismissClickListener.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.hui.R;

public class GuideOverlayView extends RelativeLayout {

  /**
   * Adding the overlay to the decor view places it above all of the activity's content. The top
   * margin of status bar height starts the mask just below the status bar.
   */
  private static void attachToDecor(Activity act, GuideOverlayView overlayView) {
    ViewGroup viewGroup = (ViewGroup) act.getWindow().getDecorView();
    FrameLayout.LayoutParams layoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layoutParams.setMargins(0, getStatusBarHeight(act), 0, 0);
    viewGroup.addView(overlayView, layoutParams);
  }

  public static void show(Activity act) {
    if (shouldShowMainGuide(act)) {
      attachToDecor(act, new GuideOverlayView(act, "guide_main"));
    }
  }

  public static void showCommentGuide(Activity act) {
    if (shouldShowCommentGuide(act)) {
      attachToDecor(act, new GuideOverlayView(act, "guide_item_comment_detail"));
    }
  }

  /**
   * The default of false makes a guide that was never recorded show. setupGuide then writes true,
   * so each guide appears once.
   */
  private static boolean shouldShowMainGuide(Context context) {
    return !context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).getBoolean("guide_main", false);
  }

  private static boolean shouldShowCommentGuide(Context context) {
    return !context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE).getBoolean("guide_item_comment_detail", false);
  }

  /**
   * Instance initializers run before the constructor body, so this listener already exists when
   * setupGuide uses it.
   */
  View.OnClickListener dismissListener = new GuideDismissClickListener(this);

  public GuideOverlayView(Context context, String type) {
    super(context);
    setupGuide(context, type);
  }


  /**
   * The type string picks both the preference key and the layout. An unknown type returns before
   * anything is inflated or saved, which leaves an empty overlay that still dismisses on click.
   */
  private void setupGuide(Context context, String type) {
    int layoutId;
    setOnClickListener(dismissListener);

    SharedPreferences preferences = context.getSharedPreferences("BaiduHuiProperties", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    switch (type) {
      case "guide_main":
        editor.putBoolean("guide_main", true);
        layoutId = R.layout.view_guide_mask_main_fragment;
        break;
      // Neither show method passes this type. Its layout gets no ok-button listener, so only a
      // click on the overlay itself closes it.
      case "guide_item_detail_1":
        editor.putBoolean("guide_item_detail_1", true);
        layoutId = R.layout.view_guide_mask_item_detail_1;
        break;
      case "guide_item_comment_detail":
        editor.putBoolean("guide_item_comment_detail", true);
        layoutId = R.layout.view_guide_mask_coment_detail;
        break;
      default:
        return;
    }
    inflateLayout(layoutId);
    // Only these two layouts are searched for an R.id.ok view to wire up.
    switch (type) {
      case "guide_main":
      case "guide_item_comment_detail":
        findViewById(R.id.ok).setOnClickListener(dismissListener);
        break;
    }
    // The flag is saved as soon as the overlay is built, before the user closes it. apply writes
    // it in the background.
    editor.apply();
  }

  private void inflateLayout(int layoutResId) {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    inflater.inflate(layoutResId, this);
  }

  /**
   * Looks up the platform dimen status_bar_height by name. It returns 0 when getIdentifier finds
   * no such resource.
   */
  public static int getStatusBarHeight(Context context) {
    int statusBarHeight = 0;
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  /**
   * A second call after removal finds no parent and does nothing.
   */
  public void dismiss() {
    ViewGroup parent = (ViewGroup) getParent();
    if (parent != null) {
      parent.removeView(this);
    }
  }
}
