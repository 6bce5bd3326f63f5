/*
 * Shows a confirmation overlay on top of an activity's views. showConfirm builds the view, sets
 * the message text, stores the listener, adds the view to the android.R.id.content frame and plays
 * a 50 ms fade-in handled by a ScaleInAnimationListener. The close button and the mask only
 * dismiss the overlay. The OK and cancel buttons dismiss it with different Runnables, which are
 * handed to a FadeOutAnimationListener together with this view. The closing animation plays on the
 * inner window view only.
 */
package com.baidu.hui.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.hui.R;

public class ConfirmDialogView extends RelativeLayout implements View.OnClickListener{

	/**
	 * The inner dialog box inside the full-size overlay. show, hide and the closing animation act
	 * on this view alone, so the rest of the overlay stays as it is.
	 */
	View windowView;
	private TextView contentView;
	/**
	 * Package-visible and assigned only through setConfirmListener in this class.
	 */
	AnimationTask confirmListener;

	public static ConfirmDialogView showConfirm(Activity activity, String content, AnimationTask listener) {
		ConfirmDialogView confirm = new ConfirmDialogView(activity);
		confirm.setContent(content);
		confirm.setConfirmListener(listener);
		// Adding the view to the content frame lays the overlay over the activity's existing views
		// inside the same window.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		contentParent.addView(confirm);

		Animation fadeInAnimation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
		fadeInAnimation.setDuration(50);
		confirm.startAnimation(fadeInAnimation);
		fadeInAnimation.setAnimationListener(new ScaleInAnimationListener(confirm, activity));
		return confirm;
	}

	public ConfirmDialogView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.view_confirm, this);
		findViewById(R.id.close_btn).setOnClickListener(this);
		// A tap on the mask view does the same as the close button.
		findViewById(R.id.confirm_mask_view).setOnClickListener(this);
		findViewById(R.id.confirm_ok_button).setOnClickListener(this);
		findViewById(R.id.confirm_cancel_button).setOnClickListener(this);
		contentView = (TextView) findViewById(R.id.confirm_content_view);
        windowView = findViewById(R.id.confirm_window_view);
	}

    final void show() {
        windowView.setVisibility(View.VISIBLE);
    }

    final void hide() {
        // INVISIBLE keeps the window's layout space, so show can bring it back in place.
        windowView.setVisibility(View.INVISIBLE);
    }

    public void dismiss() {
        dismissWithCallback(null);
    }

	public void dismissWithCallback(final Runnable callback) {
		// Plays the animation_scale_out resource for 100 ms on the window view only, and gives the
		// callback to the listener along with this view.
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_scale_out);
		fadeOutAnimation.setDuration(100);
        windowView.startAnimation(fadeOutAnimation);
		fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this, callback));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.close_btn:
            case R.id.confirm_mask_view:
                // The close button and the mask share this path, which passes a null callback.
                dismiss();
                break;
            case R.id.confirm_ok_button:
                dismissWithCallback(new StartCountdownRunnable(this));
                break;
            case R.id.confirm_cancel_button:
                dismissWithCallback(new UpdateCountdownRunnable(this));
                break;
		}
    }

    public void setConfirmListener(AnimationTask confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

}
