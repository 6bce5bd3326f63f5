/*
 * Routes a chosen social login, whose type arrives as the message's what code. WeChat opens
 * WXEntryActivity with this screen's component name and closes this screen, and Sina Weibo loads
 * in the existing web view. Any other type opens SocialLoginActivity for a result with request
 * code 10001.
 */
package com.baidu.hui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.baidu.hui.wxapi.WXEntryActivity;
import com.baidu.sapi2.utils.enums.SocialType;

class SocialLoginHandler extends Handler {
	final LoginActivity activity;
	SocialLoginHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    if (msg.what == SocialType.WEIXIN.getType()) {
	    	Intent intent = new Intent(activity, WXEntryActivity.class);
	    	intent.putExtra("extra_load_weixin", true);
	    	intent.putExtra("extra_login_component", activity.getComponentName());
	    	activity.startActivity(intent);
	    	activity.finish();
	    } else if (msg.what == SocialType.SINA_WEIBO.getType()) {
	    	activity.webView.loadSocialLogin(SocialType.SINA_WEIBO, true);
	    } else {
	    	Intent intent = new Intent(activity, SocialLoginActivity.class);
			intent.putExtra("social_type", SocialType.getSocialType(msg.what));
		    activity.startActivityForResult(intent, 10001);
	    }
	}
}
