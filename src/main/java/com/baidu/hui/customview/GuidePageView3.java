/*
 * Plays an intro animation for a guide page each time a child is attached: a sun scales in with an
 * overshoot, six handle images fade in from small offsets one after another, then three clouds and
 * a spots image bounce to full size. onChildAttached shows the page and calls reset, then
 * startAnimations. reset looks up the images once, zeroes their scale or alpha and cancels any
 * earlier run. startAnimations builds a new set of animators and starts the sun. Listener objects
 * built with this page are attached to the animators, and detaching only hides the page.
 */
package com.baidu.hui.customview;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseGuidePageView;

public class GuidePageView3 extends BaseGuidePageView {

	ImageView sun;
	/**
	 * The six handleAngle images each fade in from a 10 px offset; their start delays put them in
	 * the order 120, 30, 90, 60, 150, 0, one every 200 ms from 0 to 1000 ms.
	 */
	ImageView handleAngle0;
	ImageView handleAngle30;
	ImageView handleAngle60;
	ImageView handleAngle90;
	ImageView handleAngle120;
	ImageView handleAngle150;

	private ImageView cloudTopRight;
	private ImageView cloudBottomRight;
	private ImageView cloudCenterLeft;
	private ImageView tinySpots;

	private ObjectAnimator sunAnimator;
	ObjectAnimator handleAngle0Animator;
	ObjectAnimator handleAngle30Animator;
	ObjectAnimator handleAngle60Animator;
	ObjectAnimator handleAngle90Animator;
	ObjectAnimator handleAngle120Animator;
	ObjectAnimator handleAngle150Animator;

	ObjectAnimator cloudTopRightScaleXAnimator;
	ObjectAnimator cloudTopRightScaleYAnimator;
	ObjectAnimator cloudCenterLeftScaleXAnimator;
	ObjectAnimator cloudCenterLeftScaleYAnimator;
	ObjectAnimator cloudBottomRightScaleXAnimator;
	ObjectAnimator cloudBottomRightScaleYAnimator;
	ObjectAnimator tinySpotsScaleXAnimator;
	ObjectAnimator tinySpotsScaleYAnimator;

	public GuidePageView3(Context context) {
		this(context, null);
	}

	public GuidePageView3(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuidePageView3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Find all the views and cache
	 */
	private void findViews() {
		tinySpots = (ImageView) findViewById(R.id.guide3_tiny_spots);
		sun = (ImageView) findViewById(R.id.guide3_sun);
		cloudTopRight = (ImageView) findViewById(R.id.guide3_cloud_top_right);
		cloudBottomRight = (ImageView) findViewById(R.id.guide3_cloud_bottom_right);
		cloudCenterLeft = (ImageView) findViewById(R.id.guide3_cloud_center_left);
		handleAngle0 = (ImageView) findViewById(R.id.guid3_handle_angle_0);
		handleAngle30 = (ImageView) findViewById(R.id.guid3_handle_angle_30);
		handleAngle60 = (ImageView) findViewById(R.id.guid3_handle_angle_60);
		handleAngle90 = (ImageView) findViewById(R.id.guid3_handle_angle_90);
		handleAngle120 = (ImageView) findViewById(R.id.guid3_handle_angle_120);
		handleAngle150 = (ImageView) findViewById(R.id.guid3_handle_angle_150);
	}

	/**
	 * Builds a fresh set of animators on every call and replaces the fields, so reset must have
	 * cancelled the previous set first; it also needs the image fields that reset fills through
	 * findViews.
	 */
	private void startAnimations() {
		sunAnimator = ObjectAnimator.ofFloat(sun, "scale", 0.0f, 1.0f);
		sunAnimator.setDuration(300);
		// Overshoot with tension 1.2 lets the sun pass full size briefly before settling at 1.
		sunAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		sunAnimator.addUpdateListener(new GuidePageView3ScaleBListener(this));

		// The "translation" value runs from the same 10 px magnitude that reset applies down to 0,
		// and the attached listener is called with this page on every frame.
		handleAngle0Animator = ObjectAnimator.ofFloat(handleAngle0, "translation", -10, 0);
		handleAngle0Animator.setDuration(300);
		handleAngle0Animator.setStartDelay(1000);
		handleAngle0Animator.addUpdateListener((new GuidePageView3FadeTranslateYListener(this)));

		handleAngle30Animator = ObjectAnimator.ofFloat(handleAngle30, "translation", 10, 0);
		handleAngle30Animator.setDuration(300);
		handleAngle30Animator.setStartDelay(200);
		handleAngle30Animator.addUpdateListener(new GuidePageView3FadeGListener(this));

		handleAngle60Animator = ObjectAnimator.ofFloat(handleAngle60, "translation", 10, 0);
		handleAngle60Animator.setDuration(300);
		handleAngle60Animator.setStartDelay(600);
		handleAngle60Animator.addUpdateListener(new GuidePageView3FadeHListener(this));

		handleAngle90Animator = ObjectAnimator.ofFloat(handleAngle90, "translation", 10, 0);
		handleAngle90Animator.setDuration(300);
		handleAngle90Animator.setStartDelay(400);
		handleAngle90Animator.addUpdateListener(new GuidePageView3FadeIListener(this));

		handleAngle120Animator = ObjectAnimator.ofFloat(handleAngle120, "translation", -10, 0);
		handleAngle120Animator.setDuration(300);
		handleAngle120Animator.addUpdateListener(new GuidePageView3FadeJListener(this));

		handleAngle150Animator = ObjectAnimator.ofFloat(handleAngle150, "translation", -10, 0);
		handleAngle150Animator.setDuration(300);
		handleAngle150Animator.setStartDelay(800);
		handleAngle150Animator.addUpdateListener(new GuidePageView3FadeKListener(this));

		// Each X and Y pair shares duration and delay so the view grows uniformly; the clouds and
		// spots start 1200, 1250, 1300 and 1350 ms after their animators start and last 300 ms
		// each, so the last one ends at 1650 ms.
		cloudTopRightScaleXAnimator = createBounceScaleX(cloudTopRight);
		cloudTopRightScaleYAnimator = createBounceScaleY(cloudTopRight);
		cloudTopRightScaleXAnimator.setDuration(300);
		cloudTopRightScaleYAnimator.setDuration(300);
		cloudTopRightScaleXAnimator.setStartDelay(1200);
		cloudTopRightScaleYAnimator.setStartDelay(1200);

		cloudCenterLeftScaleXAnimator = createBounceScaleX(cloudCenterLeft);
		cloudCenterLeftScaleYAnimator = createBounceScaleY(cloudCenterLeft);
		cloudCenterLeftScaleXAnimator.setDuration(300);
		cloudCenterLeftScaleYAnimator.setDuration(300);
		cloudCenterLeftScaleXAnimator.setStartDelay(1250);
		cloudCenterLeftScaleYAnimator.setStartDelay(1250);

		cloudBottomRightScaleXAnimator = createBounceScaleX(cloudBottomRight);
		cloudBottomRightScaleYAnimator = createBounceScaleY(cloudBottomRight);
		cloudBottomRightScaleXAnimator.setDuration(300);
		cloudBottomRightScaleYAnimator.setDuration(300);
		cloudBottomRightScaleXAnimator.setStartDelay(1300);
		cloudBottomRightScaleYAnimator.setStartDelay(1300);

		tinySpotsScaleXAnimator = createSpotsScaleX(tinySpots);
		tinySpotsScaleYAnimator = createSpotsScaleY(tinySpots);
		tinySpotsScaleXAnimator.setDuration(300);
		tinySpotsScaleYAnimator.setDuration(300);
		tinySpotsScaleXAnimator.setStartDelay(1350);
		tinySpotsScaleYAnimator.setStartDelay(1350);

		// Add a listener to start the animations once sun is ready
		GuidePageView3AnimatorListener startListener = new GuidePageView3AnimatorListener(this);
		sunAnimator.addListener(startListener);

		// Only the sun animator is started in this method.
		sunAnimator.start();
	}

	/**
	 * Puts every image back in its pre-animation state: scale 0 for the sun, clouds and spots, and
	 * alpha 0 plus a 10 px offset on one or two axes for each handle image, then cancels any
	 * animators from an earlier run.
	 */
	public void reset() {

		// tinySpots is the first field findViews assigns, so null means the views have not been
		// looked up yet; the lookup happens once per instance.
		if (tinySpots == null) {
			findViews();
		}

		// Reset all the propertys
		sun.setScaleX(0);
		sun.setScaleY(0);
		handleAngle0.setAlpha(0.0f);
		handleAngle0.setTranslationY(-10);
		handleAngle30.setAlpha(0.0f);
		handleAngle30.setTranslationX(10);
		handleAngle30.setTranslationY(-10);
		handleAngle60.setAlpha(0.0f);
		handleAngle60.setTranslationX(10);
		handleAngle60.setTranslationY(10);
		handleAngle90.setAlpha(0.0f);
		handleAngle90.setTranslationY(10);
		handleAngle120.setAlpha(0.0f);
		handleAngle120.setTranslationX(-10);
		handleAngle120.setTranslationY(10);
		handleAngle150.setAlpha(0.0f);
		handleAngle150.setTranslationX(-10);
		handleAngle150.setTranslationY(-10);

		cloudTopRight.setScaleX(0);
		cloudTopRight.setScaleY(0);
		cloudCenterLeft.setScaleX(0);
		cloudCenterLeft.setScaleY(0);
		cloudBottomRight.setScaleX(0);
		cloudBottomRight.setScaleY(0);
		tinySpots.setScaleX(0);
		tinySpots.setScaleY(0);

		// Cancel animations if they have been created
		if (sunAnimator != null) {
			sunAnimator.cancel();
			handleAngle0Animator.cancel();
			handleAngle30Animator.cancel();
			handleAngle60Animator.cancel();
			handleAngle90Animator.cancel();
			handleAngle120Animator.cancel();
			handleAngle150Animator.cancel();
			cloudTopRightScaleXAnimator.cancel();
			cloudTopRightScaleYAnimator.cancel();
			cloudCenterLeftScaleXAnimator.cancel();
			cloudCenterLeftScaleYAnimator.cancel();
			cloudBottomRightScaleXAnimator.cancel();
			cloudBottomRightScaleYAnimator.cancel();
			tinySpotsScaleXAnimator.cancel();
			tinySpotsScaleYAnimator.cancel();
		}
	}

	@Override
	public void onChildAttached(View view) {
		// reset must run before startAnimations: it finds the views the animators target and
		// cancels the previous run whose fields are about to be replaced.
		setVisibility(View.VISIBLE);
		reset();
		startAnimations();
	}

	@Override
	public void onChildDetached(View view) {
		// Animators are not cancelled here; the next attach cancels them through reset.
		setVisibility(View.GONE);
	}

	/**
	 * The keyframes take scale from 0 to 1.05 at half the duration, back to 0.97 at three quarters
	 * and to 1.0 at the end; with the 300 ms used here that is 1.05 at 150 ms and 0.97 at 225 ms.
	 */
	public ObjectAnimator createBounceScaleX(View view) {
		PropertyValuesHolder X = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 0.0f),
				Keyframe.ofFloat(.5f, 1.05f), Keyframe.ofFloat(.75f, 0.97f), Keyframe.ofFloat(1f, 1.0f));
		return ObjectAnimator.ofPropertyValuesHolder(view, X);
	}

	/**
	 * Same keyframes as createBounceScaleX, applied to SCALE_Y.
	 */
	public ObjectAnimator createBounceScaleY(View view) {
		PropertyValuesHolder Y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 0.0f),
				Keyframe.ofFloat(.50f, 1.05f), Keyframe.ofFloat(.75f, 0.97f), Keyframe.ofFloat(1.00f, 1.0f));
		return ObjectAnimator.ofPropertyValuesHolder(view, Y);
	}

	/**
	 * Same keyframe curve as createBounceScaleX, used for the spots image; createSpotsScaleY below
	 * mirrors it on SCALE_Y.
	 */
	public ObjectAnimator createSpotsScaleX(View view) {
		PropertyValuesHolder X = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0.0f, 0.0f),
				Keyframe.ofFloat(.50f, 1.05f), Keyframe.ofFloat(.75f, 0.97f), Keyframe.ofFloat(1.00f, 1.0f));
		return ObjectAnimator.ofPropertyValuesHolder(view, X);
	}

	public ObjectAnimator createSpotsScaleY(View view) {
		PropertyValuesHolder Y = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0.0f, 0.0f),
				Keyframe.ofFloat(.50f, 1.05f), Keyframe.ofFloat(.75f, 0.97f), Keyframe.ofFloat(1.00f, 1.0f));
		return ObjectAnimator.ofPropertyValuesHolder(view, Y);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
