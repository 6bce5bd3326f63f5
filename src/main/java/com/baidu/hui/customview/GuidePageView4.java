/*
 * Plays a staggered pop-in for a guide page of fourteen images, each growing from scale 0 to 1
 * with an overshoot. On each attach the page becomes visible, any previous animators are cancelled
 * and their views zeroed, and initAnimators looks up the views once and builds fresh animators
 * with rising start delays. startAnimations then starts them all together, and detaching only
 * hides the page. cancelAnimations, resetScale and startAnimations dereference fields set by
 * findViews and initAnimators, so they must follow those calls.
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

public class GuidePageView4 extends BaseGuidePageView {

	private ImageView bagBack;
	private ImageView hui80;
	private ImageView bagFront;
	private ImageView pig;
	private ImageView hui40;
	private ImageView hui50;
	private ImageView hui60;
	private ImageView hui70;
	private ImageView moneyDown;
	private ImageView moneyUp;
	private ImageView moneyBang;
	private ImageView cloudLeft;
	private ImageView cloudRight;
	private ImageView tinySpots;

	private ObjectAnimator bagBackAnimator;
	private ObjectAnimator hui80Animator;
	private ObjectAnimator bagFrontAnimator;
	private ObjectAnimator pigAnimator;
	private ObjectAnimator hui40Animator;
	private ObjectAnimator hui50Animator;
	private ObjectAnimator hui60Animator;
	private ObjectAnimator hui70Animator;
	private ObjectAnimator moneyDownAnimator;
	private ObjectAnimator moneyUpAnimator;
	private ObjectAnimator moneyBangAnimator;
	private ObjectAnimator cloudLeftAnimator;
	private ObjectAnimator cloudRightAnimator;
	private ObjectAnimator tinySpotsAnimator;

	public GuidePageView4(Context context) {
		this(context, null);
	}

	public GuidePageView4(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuidePageView4(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The animator drives a "scale" value from 0 to 1 over duration ms after delay ms with
	 * overshoot tension 1.2, and a ViewScaleUpdateListener built with this page and the view is
	 * called on every frame; it is only configured here, and startAnimations starts it.
	 */
	public ObjectAnimator createScaleAnimator(View view, int index, int duration, int delay) {
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "scale", 0.0f, 1.0f);
		animator.setDuration(duration);
		animator.setStartDelay(delay);
		animator.setInterpolator(new OvershootInterpolator(1.2f));
		animator.addUpdateListener(new ViewScaleUpdateListener(this, view));
		return animator;
	}

	/**
	 * Find all the views and cache
	 */
	public void findViews() {

		bagBack = (ImageView) findViewById(R.id.guide4_bag_back);
		hui80 = (ImageView) findViewById(R.id.guide4_hui80);
		bagFront = (ImageView) findViewById(R.id.guide4_bag_front);
		pig = (ImageView) findViewById(R.id.guide4_pig);
		hui40 = (ImageView) findViewById(R.id.guide4_hui40);
		hui50 = (ImageView) findViewById(R.id.guide4_hui50);
		hui60 = (ImageView) findViewById(R.id.guide4_hui60);
		hui70 = (ImageView) findViewById(R.id.guide4_hui70);
		moneyDown = (ImageView) findViewById(R.id.guide4_money_down);
		moneyUp = (ImageView) findViewById(R.id.guide4_money_up);
		moneyBang = (ImageView) findViewById(R.id.guide4_money_bang);
		cloudLeft = (ImageView) findViewById(R.id.guide4_cloud_left);
		cloudRight = (ImageView) findViewById(R.id.guide4_cloud_right);
		tinySpots = (ImageView) findViewById(R.id.guide4_tiny_spots);
	}

	@Override
	public void onChildAttached(View view) {
		setVisibility(View.VISIBLE);
		// The previous run is cancelled before initAnimators replaces the animator fields; they
		// stay null until the first init.
		if (bagBackAnimator != null) {
			cancelAnimations();
		}
		initAnimators();
		startAnimations();
	}

	/**
	 * Creates a new animator set on every call, which is why onChildAttached cancels the old set
	 * first. Every duration is 300 ms and the delays rise from 0 to 1800 ms, so the sequence ends
	 * 2100 ms after start; views sharing a delay appear together: bag back and front at 0, pig and
	 * hui40 at 200, hui60 and moneyDown at 700.
	 */
	public void initAnimators() {
		// bagBack is the first view findViews assigns, so null means the lookup has not happened
		// yet.
		if (bagBack == null) {
			findViews();
		}

		// Init animators
		bagBackAnimator = createScaleAnimator(bagBack, 0, 300, 0);
		bagFrontAnimator = createScaleAnimator(bagFront, 0, 300, 0);
		pigAnimator = createScaleAnimator(pig, 1, 300, 200);
		hui40Animator = createScaleAnimator(hui40, 1, 300, 200);
		hui50Animator = createScaleAnimator(hui50, 2, 300, 450);
		hui60Animator = createScaleAnimator(hui60, 3, 300, 700);
		moneyDownAnimator = createScaleAnimator(moneyDown, 3, 300, 700);
		hui70Animator = createScaleAnimator(hui70, 4, 300, 950);
		moneyUpAnimator = createScaleAnimator(moneyUp, 4, 300, 1150);
		hui80Animator = createScaleAnimator(hui80, 5, 300, 1200);
		moneyBangAnimator = createScaleAnimator(moneyBang, 5, 300, 1400);
		cloudLeftAnimator = createScaleAnimator(cloudLeft, 6, 300, 1450);
		cloudRightAnimator = createScaleAnimator(cloudRight, 7, 300, 1700);
		tinySpotsAnimator = createScaleAnimator(tinySpots, 8, 300, 1800);

		// Scale is zeroed after the animators are built so each view stays hidden during its start
		// delay instead of showing at its last scale.
		resetScale();
	}

	@Override
	public void onChildDetached(View view) {
		// Running animators are not cancelled here; the next attach cancels them.
		setVisibility(View.GONE);

	}

	/**
	 * Requires findViews to have run, which initAnimators ensures before its first call.
	 */
	public void resetScale() {

		bagBack.setScaleX(0);
		bagBack.setScaleY(0);

		hui80.setScaleX(0);
		hui80.setScaleY(0);

		bagFront.setScaleX(0);
		bagFront.setScaleY(0);

		pig.setScaleX(0);
		pig.setScaleY(0);

		hui40.setScaleX(0);
		hui40.setScaleY(0);

		hui50.setScaleX(0);
		hui50.setScaleY(0);

		hui60.setScaleX(0);
		hui60.setScaleY(0);

		hui70.setScaleX(0);
		hui70.setScaleY(0);

		moneyDown.setScaleX(0);
		moneyDown.setScaleY(0);

		moneyUp.setScaleX(0);
		moneyUp.setScaleY(0);

		moneyBang.setScaleX(0);
		moneyBang.setScaleY(0);

		cloudLeft.setScaleX(0);
		cloudLeft.setScaleY(0);

		cloudRight.setScaleX(0);
		cloudRight.setScaleY(0);

		tinySpots.setScaleX(0);
		tinySpots.setScaleY(0);
	}

	/**
	 * Requires initAnimators to have run, since every animator field is dereferenced; the scale
	 * reset afterwards hides views wherever cancelling left them.
	 */
	public void cancelAnimations() {
		bagBackAnimator.cancel();
		hui80Animator.cancel();
		bagFrontAnimator.cancel();
		pigAnimator.cancel();
		hui40Animator.cancel();
		hui50Animator.cancel();
		hui60Animator.cancel();
		hui70Animator.cancel();
		moneyDownAnimator.cancel();
		moneyUpAnimator.cancel();
		moneyBangAnimator.cancel();
		cloudLeftAnimator.cancel();
		cloudRightAnimator.cancel();
		tinySpotsAnimator.cancel();

		resetScale();
	}

	/**
	 * Starts all fourteen animators at once; the staggering comes entirely from the start delays
	 * set in initAnimators.
	 */
	public void startAnimations() {
		bagBackAnimator.start();
		hui80Animator.start();
		bagFrontAnimator.start();
		pigAnimator.start();
		hui40Animator.start();
		hui50Animator.start();
		hui60Animator.start();
		hui70Animator.start();
		moneyDownAnimator.start();
		moneyUpAnimator.start();
		moneyBangAnimator.start();
		cloudLeftAnimator.start();
		cloudRightAnimator.start();
		tinySpotsAnimator.start();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
