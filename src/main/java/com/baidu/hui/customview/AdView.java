/*
 * A layout that counts down in whole seconds: attaching it to a window resets the count to 3000
 * ms, shows it, and posts a CountdownRunnable to run one second later.
 */
package com.baidu.hui.customview;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout {
	TextView countdownText;
	int remainingMillis;
	Refreshable adListener;

	final void scheduleCountdown() {
		postDelayed(new CountdownRunnable(this), 1000);
	}

	final void updateCountdownText() {
		// Integer division drops the remainder, so 3000 shows "3s" and 2500 shows "2s".
		String countdown = (remainingMillis / 1000) + "s";
		countdownText.setText(countdown);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		remainingMillis = 3000;
		updateCountdownText();
		scheduleCountdown();
	}

	public void setAdViewListener(Refreshable listener) {
		this.adListener = listener;
	}

	protected AdView() {
		super(null);
	}
}
