/*
 * Opens the search history screen on top of the main screen, which stays in the back stack.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final MainActivity activity;
	SearchClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchHistoryActivity.class);
	    activity.startActivity(intent);
	}
}
