/*
 * Stand-in for Baidu's account SDK login page (sapi2), which is not served. There is no passport
 * site to show: a login page "loads" on the next turn of the main thread and shows one plain
 * button for the account login and one per third party (SocialType). The login button signs in the
 * account the stand-in passport holds (SapiAccountManager.setLoginAccount), then reports through
 * the AuthorizationListener; with no account held the login fails. A third party's button sends its
 * type to the social login handler; a third-party page (loadSocialLogin) signs in at once. Without
 * a network the page shows the no-network view instead, and reload() loads the page again. A back
 * key press in the page goes to the OnBackCallback. It shows no web content, so it is a plain view
 * group, and its page keeps no history to go back in.
 */
package com.baidu.sapi2;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.sapi2.utils.enums.SocialType;

public class SapiWebView extends FrameLayout {

    public interface OnBackCallback {
        void onBack();
    }

    public interface OnFinishCallback {
        void onFinish();
    }

    /** Result code of a login page that could sign nobody in. */
    private static final int ERROR_NO_ACCOUNT = -1;

    private OnBackCallback backCallback;
    private OnFinishCallback finishCallback;
    private AuthorizationListener authorizationListener;
    private View noNetworkView;
    private Handler socialLoginHandler;
    private LinearLayout loginButtons;
    private SocialType pageSocialType;

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackCallback(OnBackCallback callback) {
        backCallback = callback;
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        finishCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    /** Gets the type (SocialType.getType()) of a pressed third-party button as the message's what. */
    public void setSocialLoginHandler(Handler handler) {
        socialLoginHandler = handler;
    }

    /** The view shown over the page while there is no network. */
    public void setNoNetworkView(View view) {
        noNetworkView = view;
    }

    public void loadLogin() {
        loadPage(null);
    }

    /**
     * A third-party login page; it closes (OnFinishCallback) once it has reported.
     */
    public void loadSocialLogin(SocialType type, boolean showLoading) {
        loadPage(type);
    }

    /**
     * No third-party app signs in for the stand-in, so no activity result carries a login.
     */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
    }

    public void reload() {
        loadPage(pageSocialType);
    }

    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backCallback != null) {
            backCallback.onBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void loadPage(final SocialType socialType) {
        pageSocialType = socialType;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPageLoaded(socialType);
            }
        });
    }

    private void onPageLoaded(SocialType socialType) {
        if (!isNetworkConnected()) {
            if (noNetworkView != null) {
                if (noNetworkView.getParent() == null) {
                    addView(noNetworkView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                noNetworkView.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (socialType == null) {
            showLoginButtons();
            return;
        }
        if (loginButtons != null) {
            loginButtons.setVisibility(View.GONE);
        }
        signIn(socialType);
    }

    private void showLoginButtons() {
        if (loginButtons == null) {
            loginButtons = new LinearLayout(getContext());
            loginButtons.setOrientation(LinearLayout.VERTICAL);
            addButton("登录", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    signIn(null);
                }
            });
            for (final SocialType type : SocialType.values()) {
                addButton(type.getDisplayName(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (socialLoginHandler != null) {
                            socialLoginHandler.sendEmptyMessage(type.getType());
                        }
                    }
                });
            }
            addView(loginButtons, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        loginButtons.setVisibility(View.VISIBLE);
    }

    private void addButton(String text, OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        loginButtons.addView(button);
    }

    private void signIn(SocialType socialType) {
        boolean signedIn = SapiAccountManager.getInstance().signIn(socialType);
        if (authorizationListener != null) {
            if (signedIn) {
                authorizationListener.onSuccess();
            } else {
                authorizationListener.onFailed(ERROR_NO_ACCOUNT, "没有可登录的帐号");
            }
        }
        if (socialType != null && finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
