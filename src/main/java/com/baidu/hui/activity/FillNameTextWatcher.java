/*
 * Watches the name field of the fill-name screen; only onTextChanged does any work, and the other
 * two callbacks are empty.
 */
package com.baidu.hui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear button shows only while there is text, and an error shown before goes away once the
 * name is edited.
 */
class FillNameTextWatcher implements TextWatcher {
	final FillUserNameActivity activity;
	FillNameTextWatcher(FillUserNameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.errorTextView.setText("");
		// INVISIBLE rather than GONE keeps the button's space, so the field does not shift as text
		// comes and goes.
		activity.clearImageView.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
