/*
 * Screen where the user enters a username. onCreate inflates the layout, attaches a text watcher
 * to the edit field and wires the confirm, back and clear buttons to listener objects, each
 * constructed with this activity. For a social-account session, the field is prefilled with the
 * account's display name. A fill-username callback object is also created when the activity is
 * constructed. onPause and onResume report the screen to the statistics helper.
 */
package com.baidu.hui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.hui.App;
import com.baidu.hui.R;
import com.baidu.hui.base.BaseActivity;
import com.baidu.hui.data.UserSession;
import com.baidu.hui.util.AccountSdk;
import com.baidu.hui.util.StatUtils;
import com.baidu.sapi2.shell.callback.FillUsernameCallBack;

/**
 * 设置用户名界面
 * 
 */
public class FillUserNameActivity extends BaseActivity {

    EditText usernameEditText;
    ImageView clearImageView;
    TextView errorTextView;
    private TextView confirmTextView;
    private TextView backTextView;
    private App app;
    
    /**
     * Field initializers run before onCreate, so these listeners exist when the buttons are wired.
     */
    View.OnClickListener confirmClickListener = new FillNameConfirmListener(this);
    View.OnClickListener backClickListener = new FillNameBackListener(this);
    View.OnClickListener clearClickListener = new FillNameClearListener(this);
    FillUsernameCallBack fillUsernameCallback = new FillNameCallback(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fillusername);
		app = (App) getApplication();
		usernameEditText = (EditText) findViewById(R.id.fill_username_edittext);
		usernameEditText.addTextChangedListener(new FillNameTextWatcher(this));
		errorTextView = (TextView) findViewById(R.id.fill_username_error_textview);
		confirmTextView = (TextView) findViewById(R.id.fill_username_confirm_textview);
		confirmTextView.setOnClickListener(confirmClickListener);
		backTextView = (TextView) findViewById(R.id.fill_username_back_textview);
		backTextView.setOnClickListener(backClickListener);
		clearImageView = (ImageView) findViewById(R.id.fill_username_clear_imageview);
		clearImageView.setOnClickListener(clearClickListener);
		// The field is prefilled only when a session exists and it is a social account; otherwise
		// it starts empty.
		UserSession session = AccountSdk.getCurrentUser();
		if (session != null && session.isSocialAccount()) {
			usernameEditText.setText(session.getDisplayName());
		}
	}
	
	/**
	 * Paired with onResume so that statistics see matching pause and resume calls.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatUtils.onActivityPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatUtils.onActivityResume(this);
	}

}
