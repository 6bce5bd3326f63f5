/*
 * Plays a staged intro animation for a guide page. On attach it makes itself visible, restores its
 * images to their start values and starts the shopping-bag animator. The views and animators are
 * created on first use, because initViews is only called from resetState. The other animators have
 * start delays in 200 ms steps, from the phone at 200 ms to the tiny spots at 1000 ms, and a
 * listener is added to the bag animator. Detaching hides the page.
 */
package com.baidu.hui.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.baidu.hui.R;
import com.baidu.hui.base.BaseGuidePageView;

public class GuidePageView2 extends BaseGuidePageView {
	ImageView tinySpots;
	ImageView deskLamp;
	ImageView phone;
	ImageView pen;
	ImageView penContainer;
	ImageView shoppingBag;
	ImageView commentLeft;
	ImageView commentRight;
	
	ObjectAnimator phoneAnimator;
	ObjectAnimator deskLampAnimator;
	ObjectAnimator penAnimator;
	ObjectAnimator penAlphaAnimator;
	ObjectAnimator penContainerAnimator;
	private ObjectAnimator bagScaleAnimator;
	ObjectAnimator commentLeftAnimator;
	ObjectAnimator commentRightAnimator;
	ObjectAnimator tinySpotsAlphaAnimator;
	ObjectAnimator tinySpotsScaleAnimator;

	public GuidePageView2(Context context) {
		this(context, null);
	}

	public GuidePageView2(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuidePageView2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Looks the views up in this page's own hierarchy, so its layout must already be inflated.
	 * Animators are created after the lookup because they target these views.
	 */
	public void initViews() {
		tinySpots = (ImageView) findViewById(R.id.guide2_tiny_spots);
		shoppingBag = (ImageView) findViewById(R.id.guide2_shopping_bag);
		pen = (ImageView) findViewById(R.id.guide2_pen);
		penContainer = (ImageView) findViewById(R.id.guide2_pen_container);
		phone = (ImageView) findViewById(R.id.guide2_phone);
		deskLamp = (ImageView) findViewById(R.id.guide2_desk_lamp);
		commentLeft = (ImageView) findViewById(R.id.guide2_comment_left);
		commentRight = (ImageView) findViewById(R.id.guide2_comment_right);
		createAnimators();
	}

	@Override
	public void onChildAttached(View child) {
		this.setVisibility(VISIBLE);
		resetState();
		bagScaleAnimator.start();
	}

	public void createAnimators() {

		// Each "scale" or "translation" animator runs between the listed values with a 1.2
		// overshoot and has its own update listener. The start values match what resetState
		// writes; for example, the pen container starts at -300 and the desk lamp at 300.
		bagScaleAnimator = ObjectAnimator.ofFloat(shoppingBag, "scale",
				0.0f, 1.0f);
		bagScaleAnimator.setDuration(400);
		bagScaleAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		bagScaleAnimator.addUpdateListener(new GuidePageView2ScaleBListener(this));

		penContainerAnimator = ObjectAnimator.ofFloat(penContainer,
				"translation", -300.0f, 0.0f);
		penContainerAnimator.setDuration(400);
		penContainerAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		penContainerAnimator.addUpdateListener(new GuidePageView2TranslateDListener(this));

		deskLampAnimator = ObjectAnimator.ofFloat(deskLamp, "translation",
				300.0f, 0.0f);
		deskLampAnimator.setDuration(400);
		deskLampAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		deskLampAnimator.addUpdateListener(new GuidePageView2TranslateFListener(this));

		phoneAnimator = ObjectAnimator.ofFloat(phone, "scale", 0.0f, 1.0f);
		phoneAnimator.setDuration(400);
		phoneAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		phoneAnimator.addUpdateListener(new GuidePageView2ScaleEListener(this));

		commentLeftAnimator = ObjectAnimator.ofFloat(commentLeft, "scale",
				0.0f, 1.0f);
		commentLeftAnimator.setDuration(400);
		commentLeftAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		commentLeftAnimator.addUpdateListener(new GuidePageView2ScaleGListener(this));

		commentRightAnimator = ObjectAnimator.ofFloat(commentRight, "scale",
				0.0f, 1.0f);
		commentRightAnimator.setDuration(400);
		commentRightAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		commentRightAnimator.addUpdateListener(new GuidePageView2ScaleHListener(this));

		penAnimator = ObjectAnimator.ofFloat(pen, "translation", 100f, 0f);
		penAnimator.setDuration(600);
		penAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		penAnimator.addUpdateListener(new GuidePageView2TranslateCListener(this));

		// The pen fades in over the same 600 ms as its slide and has the same delay, so both begin
		// together at 800 ms.
		penAlphaAnimator = ObjectAnimator.ofFloat(pen, "alpha", 0.0f, 1.0f);
		penAlphaAnimator.setDuration(600);

		tinySpotsAlphaAnimator = ObjectAnimator.ofFloat(tinySpots, "alpha",
				0.0f, 1.0f);
		tinySpotsAlphaAnimator.setDuration(500);

		tinySpotsScaleAnimator = ObjectAnimator.ofFloat(tinySpots, "scale",
				0.0f, 1.0f);
		tinySpotsScaleAnimator.setInterpolator(new OvershootInterpolator(1.2f));
		tinySpotsScaleAnimator.setDuration(500);
		tinySpotsScaleAnimator.addUpdateListener(new GuidePageView2ScaleAListener(this));

		// The 200 ms steps reveal the phone, the comments, the pen and the spots one after
		// another; each delay counts from that animator's own start call.
		phoneAnimator.setStartDelay(200);
		commentLeftAnimator.setStartDelay(400);
		commentRightAnimator.setStartDelay(600);
		penAnimator.setStartDelay(800);
		penAlphaAnimator.setStartDelay(800);
		tinySpotsAlphaAnimator.setStartDelay(1000);
		tinySpotsScaleAnimator.setStartDelay(1000);

		bagScaleAnimator.addListener(new GuidePageView2AnimatorListener(this));
	}

	@Override
	public void onChildDetached(View child) {
		this.setVisibility(GONE);

	}

	public void resetState() {
		// A null tinySpots marks first use and triggers setup of views and animators, so
		// onChildAttached can run before any explicit setup.
		if (tinySpots == null)
			initViews();
		// Only alpha is reset for tinySpots, and its scale animator is not among those cancelled
		// below.
		tinySpots.setAlpha(0.0f);

		shoppingBag.setScaleX(0.0f);
		shoppingBag.setScaleY(0.0f);

		pen.setTranslationX(100);
		pen.setAlpha(0.0f);

		penContainer.setTranslationX(-300);
		deskLamp.setTranslationX(300);

		phone.setScaleX(0.0f);
		phone.setScaleY(0.0f);

		commentLeft.setScaleX(0.0f);
		commentLeft.setScaleY(0.0f);

		commentRight.setScaleX(0.0f);
		commentRight.setScaleY(0.0f);

		// Cancelling stops animators still running from an earlier attach, so their next frame
		// cannot overwrite the reset values.
		bagScaleAnimator.cancel();
		penContainerAnimator.cancel();
		deskLampAnimator.cancel();
		phoneAnimator.cancel();
		commentLeftAnimator.cancel();
		commentRightAnimator.cancel();
		penAnimator.cancel();
		penAlphaAnimator.cancel();
		tinySpotsAlphaAnimator.cancel();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
