/*
 * Entry point for obtaining OAuth tokens, shared as a single instance whose activity and client id
 * are replaced on every getInstance call. Three routes end at the caller's IBaiduListener: an SMS
 * grant (gateway status lookup, optional SMS, then a token POST handled by the two listener
 * classes), an SSO intent to the PACKAGENAME app when its signature and version match, and a web
 * login or registration dialog otherwise. mListener, mNonce and the preferences file are state
 * shared across these steps, and generateNonce must run before the SMS route. Sessions returned by
 * SSO are written to preferences and read back by getOAuthSession.
 */
package com.baidu.cloudsdk.restapi.oauth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.baidu.android.common.security.MD5Util;
import com.baidu.cloudsdk.BaiduAPIResponseHandler;
import com.baidu.cloudsdk.BaiduException;
import com.baidu.cloudsdk.IBaiduListener;
import com.baidu.cloudsdk.common.http.AsyncHttpClient;
import com.baidu.cloudsdk.common.http.RequestParams;
import com.baidu.cloudsdk.common.util.Utils;
import com.baidu.cloudsdk.common.util.Validator;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 客户端进行OAuth认证授权，获取AccessToken等连接网络接口的入口 (Not thread-safe)
 * </p>
 */
public class OAuthTokenRequest {

    /**
     * Log tag, also used by the two listener classes and as the prefix of the SMS broadcast action
     * name.
     */
    static final String      TAG                   = OAuthTokenRequest.class
                                                       .getSimpleName();

    /**
     * Minimum versions of the PACKAGENAME app: isBaiduSupportedAutoLogin needs 5.4 or newer, and
     * isBaiduValid needs 5.5 (SUB_VERSION + 1) or newer.
     */
    private static final int MAIN_VERSION          = 5;
    private static final int SUB_VERSION           = 4;
    private static final String PACKAGENAME        = "com.baidu.searchbox";
    private static final String ACTIONNAME         = "com.baidu.searchbox.action.SSOAUTH";
    /**
     * Expected MD5 of the PACKAGENAME app's signing certificate, compared as hex without regard to
     * case. An installed package with that name but a different signature is treated as absent.
     */
    private final String SIGNATURE_HASH            = "c2b0b497d0389e6de1505e7fd8f4d539";
    /**
     * Private preferences file that holds the cached gateway number and the saved session fields.
     */
    private static final String PREFERENCES_FILE   = "com.baidu.cloudsdk.restapi.oauth";
    private static final String PARAMETER_SCOPE    = "scope";
    private static final String PARAMETER_CLIENTID = "client_id";

    /**
     * The single shared instance. It holds on to whichever activity was passed most recently.
     */
    private static OAuthTokenRequest sInstance;

    private String                   mClientId;
    /**
     * Package-private so that GetStatusListener can cache the gateway number here.
     */
    SharedPreferences  mSp;
    /**
     * Set only by generateNonce. The SMS text, the callback message and the token hash all read
     * it, so it must be generated before any of them.
     */
    String mNonce;
    /**
     * Replaced by authorizationSMS and authorizeSSO. The listener classes and onActivityResult
     * read it when their results arrive; login and register do not set it.
     */
    IBaiduListener     mListener;

    /**
     * Holds only the dialog created by login, so that hide() can dismiss it.
     */
    private OAuthDialog mAuthDialog;
    Activity           mActivity;

    /**
     * Private, so instances come only from getInstance. clientId and activity are checked by
     * Validator before any field is set.
     */
    private OAuthTokenRequest(String clientId, Activity activity) {
        Validator.notNullOrEmpty(clientId, "clientId");
        Validator.notNull(activity, "activity");
        mActivity = activity;
        mClientId = clientId;
        mSp = activity
                .getSharedPreferences(PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    final void getAccessToken(ArrayList<String> extraPermissions) {
        // The native helper returns bytes computed from the activity, the nonce and the client id.
        // Their Base64 form is sent as the session parameter.
        byte[] oneKeyHash = OAuthSMSJni.getOneKeyHashNative(mActivity, mNonce,
                mClientId);
        // NO_WRAP keeps the value on a single line. An empty result skips the request entirely,
        // and no listener callback is made in that case.
        String encodeStr = Base64.encodeToString(oneKeyHash, Base64.NO_WRAP);
        if (!TextUtils.isEmpty(encodeStr)) {
            RequestParams params = new RequestParams();
            params.put("grant_type", "sms");
            params.put("client_id", mClientId);

            // The scope parameter is added only when at least one extra permission is given.
            if (extraPermissions != null && extraPermissions.size() > 0) {
                params.put("scope", extraPermissions);
            }

            params.put("session", encodeStr);
            AsyncHttpClient client = new AsyncHttpClient();
            HttpParams httpParameters = new BasicHttpParams();
            // The connection timeout and the socket read timeout are both 35 seconds.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 35000);// 连接超时
            HttpConnectionParams.setSoTimeout(httpParameters, 35 * 1000);
            client.setParams(httpParameters);
            // The reply goes to GetAccessTokenListener, which reports to this instance's
            // mListener.
            client.post(mActivity, OAuthConstants.TOKEN_URL_TEST, params,
                    new GetAccessTokenListener(this));
        }
    }

    /**
     * 获取Baidu云API接入的OAuth认证授权实例
     * 
     * @param appId
     *            从百度开发者中心申请的应用标识，用于OAuth2.0认证
     * @param activity
     *            当前的activity
     * @return OAuth认证授权实例
     */
    public static OAuthTokenRequest getInstance(String appId,
            Activity activity) {
        // Later calls reuse the existing instance and overwrite its activity and client id. The
        // preferences handle obtained from the first activity is kept.
        if (null == sInstance) {
            sInstance = new OAuthTokenRequest(appId, activity);
        } else {
            sInstance.setActivity(activity);
            sInstance.setClientId(appId);
        }
        return sInstance;
    }

    private String getState() {
        // The state is the md5 of a random int. It is sent in the authorize URL and also handed to
        // OAuthDialog.
        return Utils.md5(String.valueOf(new SecureRandom()
                .nextInt()));
    }

    /**
     * 保存accessToken等信息
     * 
     * @param session
     *            需要保存的OAuth的Session
     */
    private void save(OAuthSession session) {
        Validator.notNull(session, "session");
        // These four keys are the ones remove() clears and getOAuthSession reads back.
        mSp.edit().putString("access_token", session.getAccessToken()).commit();
        mSp.edit().putLong("expires_in", session.getExpireDate()).commit();
        mSp.edit().putString("session_key", session.getSessionKey()).commit();
        mSp.edit().putString("session_secret", session.getSessionSecret())
                .commit();
    }

    /**
     * 将短信发送到gateway上;
     * 
     * @param gatewayNo
     *            服务器识别的号码
     */
    final void sendSms(String gatewayNo) {
        SmsManager sm = SmsManager.getDefault();
        // The fixed callback id makes the action name TAG followed by -6435, so the receiver
        // registered below matches only this PendingIntent.
        String callBackId = "6435";
        String actionName = TAG + "-" + callBackId;
        Intent intent = new Intent(actionName);
        intent.putExtra("phoneNumber", gatewayNo);
        intent.putExtra("callbackId", callBackId);

        // The braces are literal; for example, client id abc and nonce xyz give
        // oauth#1#{abc}#{xyz}.
        String message = "oauth#1#{" + mClientId + "}#{" + mNonce + "}";
        intent.putExtra("message", message);

        // With request code 0, flags 0 and the same action, a repeated call returns the existing
        // PendingIntent, and its extras are not updated.
        PendingIntent sentIntent = PendingIntent.getBroadcast(mActivity, 0,
                intent, 0);

        // The receiver is registered before the send so that the sent-status broadcast cannot be
        // missed. It unregisters itself after the first result.
        mActivity.registerReceiver(new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {
                String phoneNumber = intent.getStringExtra("phoneNumber");
                String message = intent.getStringExtra("message");
                int errorCode;
                String errorMessage = "";
                int resultCode = this.getResultCode();
                Log.d(TAG, " SENT intent!! to: " + phoneNumber
                        + ", resultCode: " + resultCode);
                // Maps the send result to a status: 0 on success, 1 with "Radio off" for
                // radio-off, null-PDU and no-service errors, and -1 for every other code.
                switch (resultCode) {
                case Activity.RESULT_OK:
                    errorCode = 0;
                    break;
                case SmsManager.RESULT_ERROR_RADIO_OFF:
                case SmsManager.RESULT_ERROR_NULL_PDU:
                case SmsManager.RESULT_ERROR_NO_SERVICE:
                    errorCode = 1;
                    errorMessage = "Radio off";
                    break;
                default:
                    errorCode = -1;
                    break;
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("status", errorCode);
                    jsonObj.put("details", errorMessage);
                    jsonObj.put("phone_number", phoneNumber);
                    jsonObj.put("message", message);

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                mActivity.unregisterReceiver(this);
            }
        }, new IntentFilter(actionName));

        // Only a sent-status intent is supplied; no delivery report is requested.
        sm.sendTextMessage(gatewayNo, null, message, sentIntent, null);
    }

    private void setActivity(Activity activity) {
        mActivity = activity;
    }

    private void setClientId(String clientId) {
        mClientId = clientId;
    }

    /**
     * <p>
     * 通过短信网关进行OAuth 认证授权，获取AccessToken，认证结果通过接口IBaiduListener返回
     * </p>
     * 
     * @param permissions
     *            额外申请的权限
     * @param isSendSms
     *            如果需要发送短信
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void authorizationSMS(final ArrayList<String> permissions,
            final boolean isSendSms, IBaiduListener listener) {
        // The listener is stored before either branch, so every later callback, including those
        // from GetStatusListener, goes to it.
        mListener = listener;
        String gatewayNo = mSp.getString("gatewayno", "");
        // A gateway number cached by an earlier GetStatusListener reply skips the status request.
        // This branch repeats the steps GetStatusListener takes after a successful status reply.
        if (!TextUtils.isEmpty(gatewayNo)) {
            if (isSendSms) {
                sendSms(gatewayNo);
            }
            if (TextUtils.isEmpty(mNonce)) {
                if (null != mListener) {
                    mListener.onError(new BaiduException("nonce can't be none"));
                }
            } else {
                getAccessToken(permissions);
            }
            return;
        }

        // No gateway number is cached yet, so the status endpoint decides and GetStatusListener
        // continues the flow.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(mActivity, OAuthConstants.SMSAUTH_STATUS,
                new GetStatusListener(this, permissions, isSendSms));
    }

    /**
     * 使用默认权限进行SSO认证授权
     * 
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void authorizeSSO(IBaiduListener listener) {
        authorizeSSO(null, listener);
    }

    /**
     * 百度安装包支持时通过其SSO接口认证授权，否则使用webview 登陆
     * 
     * @param permissions
     *            额外申请的权限，为空时使用 basic
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void authorizeSSO(ArrayList<String> permissions,
            IBaiduListener listener) {
        // SSO goes through the other app only when its signature matches and its version is at
        // least 5.5. Otherwise a web login dialog is shown.
        if (isBaiduValid()) {
            mListener = listener;
            String scope = "";
            // Permissions are joined with commas; for example, [a, b, c] gives a,b,c.
            if (null != permissions && !permissions.isEmpty()) {
                for (int i = 0; i < permissions.size(); i++) {
                    if (i < permissions.size() - 1) {
                        scope += permissions.get(i) + ",";
                    } else {
                        scope += permissions.get(i);
                    }
                }
            }
            // A null or empty list, or one whose only item is an empty string, falls back to
            // basic.
            if (TextUtils.isEmpty(scope)) {
                scope = "basic";
            }
            Intent intent = new Intent();
            intent.setAction(ACTIONNAME);
            intent.setPackage(PACKAGENAME);
            intent.putExtra(PARAMETER_CLIENTID, mClientId);
            intent.putExtra(PARAMETER_SCOPE, scope);
            // The result comes back through the host activity, which must forward it to
            // onActivityResult here. The request code from RequestCodeManager is not checked
            // there.
            mActivity.startActivityForResult(intent,
                    RequestCodeManager.nextCode());
        } else {
            // The fallback forces a fresh login and uses the token response with the oob redirect
            // and no timeout listener. This path does not set mListener.
            login(permissions, true, false, OAuthRequestType.DEFAULT,
                    OAuthType.OOB, OAuthMediaType.BAIDU, null, null, null,
                    listener);
        }
    }

    /**
     * 判断百度安装包是否支持自动登录， 从版本5.4开始
     * 
     * @return {true: is supported; false: unspported}
     */
    public boolean isBaiduSupportedAutoLogin() {
        boolean isSupport = false;
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo pinfo;
        try {
            // GET_SIGNATURES lets each signing certificate be hashed. NameNotFoundException means
            // the app is absent, and the result stays false.
            pinfo = pm.getPackageInfo(PACKAGENAME,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = pinfo.signatures;
            for (Signature signature : signatures) {
                String sign = MD5Util.toMd5(signature.toByteArray(), false);
                if (SIGNATURE_HASH.equalsIgnoreCase(sign)) {
                    // versionName must begin with two numeric parts; for example, 5.4.0 gives main
                    // 5 and sunVersion 4, which passes here. A name with no second part, or with a
                    // non-numeric part, throws, because only NameNotFoundException is caught.
                    String[] version = pinfo.versionName.split("\\.");
                    int mainVersion = Integer.parseInt(version[0]);
                    int sunVersion = Integer.parseInt(version[1]);
                    isSupport = false;
                    if (mainVersion > MAIN_VERSION
                            || (mainVersion == MAIN_VERSION && sunVersion >= SUB_VERSION)) {
                        isSupport = true;
                    }
                    // Returns at the first matching signature; any later signatures are not
                    // examined.
                    return isSupport;
                }
            }
        } catch (NameNotFoundException e) {
        }

        return isSupport;
    }

    /**
     * 检查百度安装包是否支持SSO接口， 从版本5.5开始，否则使用webview 认证
     * 
     * @return {true: is supported; false: unspported}
     */
    public boolean isBaiduValid() {
        boolean isSupport = false;
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(PACKAGENAME,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = pinfo.signatures;
            for (Signature signature : signatures) {
                String sign = MD5Util.toMd5(signature.toByteArray(), false);
                if (SIGNATURE_HASH.equalsIgnoreCase(sign)) {
                    String[] version = pinfo.versionName.split("\\.");
                    int mainVersion = Integer.parseInt(version[0]);
                    int sunVersion = Integer.parseInt(version[1]);
                    // Requires 5.5 or newer. For example, 5.4 fails here but passes
                    // isBaiduSupportedAutoLogin, and 6.0 passes both.
                    if (mainVersion > MAIN_VERSION
                            || (mainVersion == MAIN_VERSION && sunVersion >= SUB_VERSION + 1)) {
                        isSupport = true;
                    }
                    return isSupport;
                }
            }
        } catch (NameNotFoundException e) {
        }

        return isSupport;
    }

    /**
     * 删除已保存的accessToken等信息
     */
    public void remove() {
        // Only the session fields are removed. The cached gateway number stays, so a later
        // authorizationSMS still skips the status request.
        mSp.edit().remove("access_token").commit();
        mSp.edit().remove("expires_in").commit();
        mSp.edit().remove("session_key").commit();
        mSp.edit().remove("session_secret").commit();
    }

    /**
     * 获取accessToken等信息
     * 
     * @return 获取的OAuth的Session
     */
    public OAuthSession getOAuthSession() {

        // Missing values come back as empty strings and an expiry of 0, so a session object is
        // returned even if nothing was ever saved.
        OAuthSession session = new OAuthSession();
        // get accessToken
        String accessToken = mSp.getString("access_token", "");
        // get expiresIn
        long expiresIn = mSp.getLong("expires_in", 0);
        // get SessionKey
        String sessionKey = mSp.getString("session_key", "");
        // get Session Secret
        String sessionSecret = mSp.getString("session_secret", "");

        session.setAccessToken(accessToken);
        session.setExpireDate(expiresIn);
        session.setSessionKey(sessionKey);
        session.setSessionSecret(sessionSecret);
        return session;
    }

    /**
     * 将网关号码和短信内容发送到服务器的短信回调接口
     * 
     * @param listener
     *            用户实现的listener，接收服务器的返回结果
     */
    public void generateCallBack(IBaiduListener listener) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Sends the cached gateway number, or an empty phone value when none is cached.
        params.put("phone", mSp.getString("gatewayno", ""));
        // Unlike the SMS text in sendSms, this message has no braces. If generateNonce was never
        // called, the nonce part reads null.
        params.put("msgContent", "oauth#123#" + mClientId + "#" + mNonce);
        asyncHttpClient.post(mActivity, OAuthConstants.SMS_CALLBACK, params,
                new BaiduAPIResponseHandler(OAuthConstants.SMS_CALLBACK,
                        listener));
    }

    /**
     * 随机生成32位nonce值
     * 
     * @return 生成的noce
     */
    public String generateNonce() {
        // Each of the 32 characters is chosen by a SecureRandom index into this string.
        String str = "0123456789abcdefghigklmnokprstuvwxyz";
        int domainLength = str.length();

        SecureRandom random = new SecureRandom();
        // The stored nonce is replaced on every call, so an SMS sent earlier carries the previous
        // value.
        mNonce = "";
        for (int j = 0; j < 32; j++) {
            mNonce += str.charAt(random.nextInt(domainLength));
        }
        Log.d(TAG, "nonce = " + mNonce);
        return mNonce;
    }
    
    /**
     * 登录时间Timeout的SET接口
     * 
     * @param time
     *            登录超时时间
     */
    public void setTimeOut(int time) {
        // The value goes to a static setter on OAuthDialog and is not stored on this instance.
        OAuthDialog.setTimeout(time);
    }

    /**
     * <p>
     * 提供OAuth认证授权界面进行OAuth 认证授权，支持跳转到第三方平台登陆， 用于获取AccessToken等连接网络接口的方式，认证结果通过接口IBaiduListener返回
     * </p>
     * 
     * @param permissions
     *            额外申请的权限
     * @param force_login
     *            是否强制用户重新登录（仅百度登陆有效）
     * @param confirm_login
     *            是否要求用户确认登录（仅百度登陆有效）
     * @param requestType
     *            DEFAULT: 普通登陆; SMS: 短信登陆
     * @param oauthType
     *            CODE: code 形式; 其他: token形式
     * @param mediaType
     *            登陆平台；BAIDU 为百度登陆， QQ、RENREN、WEIBO 为第三方平台登陆
     * @param redirectionURI
     *            code 形式时使用的回调地址
     * @param mobileNumber
     *            如果请求的登陆方式是短信密码登录时，使用的手机号码
     * @param dialogTimeout
     *            timeout的回调接口
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void login(ArrayList<String> permissions, boolean force_login,
            boolean confirm_login, OAuthRequestType requestType,
            OAuthType oauthType, OAuthMediaType mediaType,
            String redirectionURI, String mobileNumber,
            OAuthDialogTimeoutListener dialogTimeout, IBaiduListener listener) {
        RequestParams params = new RequestParams();
        params.put(PARAMETER_CLIENTID, mClientId);

        String responseType = "";
        // CODE keeps the caller's redirect URI. Every other type sends the token response with the
        // oob redirect and ignores redirectionURI.
        switch (oauthType) {
        case CODE:
            responseType = "code";
            redirectionURI = redirectionURI;
            break;
        default:
            responseType = "token";
            redirectionURI = "oob";
        }

        params.put("redirect_uri", redirectionURI);
        params.put("response_type", responseType);

        params.put("display", "mobile");

        // Only SMS adds login_type, plus the mobile number when a non-empty one is given.
        switch (requestType) {
        case SMS:
            params.put("login_type", "sms");
            if (!TextUtils.isEmpty(mobileNumber)) {
                params.put("mobile", mobileNumber);
            }
            break;

        default:

            break;
        }

        // force_login and confirm_login are sent as 1 or 0, and only for BAIDU media.
        if (mediaType == OAuthMediaType.BAIDU) {
            params.put("force_login", String.valueOf(force_login ? 1 : 0));
            params.put("confirm_login", String.valueOf(confirm_login ? 1 : 0));
        }

        if (null != permissions && permissions.size() > 0) {
            params.put(PARAMETER_SCOPE, permissions);
        }

        // A new state is generated for each login, so each dialog gets its own value.
        String state = getState();
        params.put("state", state);

        // The authorize URL is built before params is replaced. For non-BAIDU media it becomes the
        // u parameter of the start-login page.
        String url = "https://openapi.baidu.com/oauth/2.0/authorize?" + params.getQueryString();
        String loginUrl;
        // Third-party media go through a start-login page that carries the URL-encoded authorize
        // URL, with a type value per media.
        if (mediaType != OAuthMediaType.BAIDU) {
            params = new RequestParams();
            params.put("tpl", "oauth_mobile");
            params.put("display", "wap");
            params.put("act", "implicit");
            // Any non-BAIDU value other than the three handled here gets no type parameter.
            if (mediaType == OAuthMediaType.QQ) {
                params.put("type", "15");
            } else if (mediaType == OAuthMediaType.RENREN) {
                params.put("type", "1");
            } else if (mediaType == OAuthMediaType.WEIBO) {
                params.put("type", "2");
            }
            // 编码为wap前缀url
            url = URLEncoder.encode(url);
            Log.d(TAG, "token URL " + url);
            // 跳转跟第三方登陆的形式
            loginUrl = "https://passport.baidu.com/phoenix/account/startlogin?"
                    + params.getQueryString() + "&u=" + url;
        } else {
            // 直接展现BAIDU登陆形式
            loginUrl = url;
        }
        // 展示对话框
        mAuthDialog = new OAuthDialog(mActivity, responseType, redirectionURI,
                loginUrl, state, dialogTimeout, listener);
        // The listener is handed to the dialog and is not stored in mListener. The dialog is kept
        // in mAuthDialog so that hide() can dismiss it.
        mAuthDialog.show();
    }

    /**
     * <p>
     * 提供OAuth认证授权界面进行OAuth 认证授权，获取AccessToken等连接网络接口的方式，认证结果通过接口IBaiduListener返回
     * </p>
     * 
     * @param force_login
     *            是否强制用户重新登录（仅百度登陆有效）
     * @param confirm_login
     *            是否要求用户确认登录（仅百度登陆有效）
     * @param requestType
     *            DEFAULT: 普通登陆; SMS: 短信登陆
     * @param oauthType
     *            CODE: code 形式; 其他: token形式
     * @param mediaType
     *            登陆平台；BAIDU 为百度登陆， QQ、RENREN、WEIBO 为第三方平台登陆
     * @param redirectionURI
     *            code 形式时使用的回调地址
     * @param mobileNumber
     *            如果请求的登陆方式是短信密码登录时，使用的手机号码
     * @param dialogTimeout
     *            timeout的回调接口
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void login(boolean force_login, boolean confirm_login,
            OAuthRequestType requestType, OAuthType oauthType,
            OAuthMediaType mediaType, String redirectionURI,
            String mobileNumber, OAuthDialogTimeoutListener dialogTimeout,
            IBaiduListener listener) {
        // Same as the full login with no extra permissions, so no scope parameter is sent.
        login(null, force_login, confirm_login, requestType, oauthType,
                mediaType, redirectionURI, mobileNumber, dialogTimeout,
                listener);

    }

    /**
     * 处理onActivityResult
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK and RESULT_CANCELED are handled. Any other result code, and the request
        // code, are ignored.
        switch (resultCode) {
        // 成功
        case Activity.RESULT_OK:
            String errorString;
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The error extra may hold JSON with errorCode and errorMsg. When it is not
                    // JSON, the raw string becomes the error message.
                    errorString = bundle.getString("error");
                    if (!TextUtils.isEmpty(errorString)) {
                        try {
                            JSONObject jsonObj = new JSONObject(errorString);
                            if (null != mListener) {
                                mListener.onError(new BaiduException(jsonObj
                                        .optInt("errorCode"), jsonObj
                                        .optString("errorMsg")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (null != mListener) {
                                mListener.onError(new BaiduException(
                                        errorString));
                            }
                        }

                    }
                    // The ssosession extra is still read after an error, so a single result can
                    // produce both onError and onComplete.
                    String session = bundle.getString("ssosession");
                    if (!TextUtils.isEmpty(session)) {
                        try {
                            JSONObject jsonObj = new JSONObject(session);
                            // The session is written to preferences before the listener sees it. A
                            // session that is not JSON is reported as an error carrying the raw
                            // string.
                            save(jsonObj);
                            if (null != mListener) {
                                mListener.onComplete(jsonObj);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (null != mListener) {
                                mListener.onError(new BaiduException(session));
                            }
                        }

                    }
                }
            }

            break;
        case Activity.RESULT_CANCELED:
            // 失败或者用户取消
            if (null != mListener) {
                mListener.onCancel();
            }
            break;
        }
    }

    /**
     * <p>
     * 提供OAuth注册录入界面， 用于获取AccessToken等连接网络接口的方式，认证结果通过接口IBaiduListener返回
     * </p>
     * 
     * @param permissions
     *            额外申请的权限
     * @param forceLogin
     *            是否强制用户重新登录
     * @param confirmLogin
     *            是否要求用户确认登录
     * @param requestType
     *            DEFAULT: 普通登陆; SMS: 短信登陆
     * @param oauthType
     *            CODE: code 形式; 其他: token形式
     * @param redirectionURI
     *            code 形式时使用的回调地址
     * @param dialogTimeout
     *            timeout的回调接口
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void register(ArrayList<String> permissions, boolean forceLogin,
            boolean confirmLogin, OAuthRequestType requestType,
            OAuthType oauthType, String redirectionURI,
            OAuthDialogTimeoutListener dialogTimeout, IBaiduListener listener) {
        // Builds the same authorize URL as login, but always sends force_login and confirm_login
        // and never a mobile number. The URL is then wrapped in a registration page.
        RequestParams params = new RequestParams();
        params.put(PARAMETER_CLIENTID, mClientId);

        String responseType = "";
        switch (oauthType) {
        case CODE:
            responseType = "code";
            redirectionURI = redirectionURI;
            break;
        default:
            responseType = "token";
            redirectionURI = "oob";
        }

        params.put("display", "mobile");

        switch (requestType) {
        case SMS:
            params.put("login_type", "sms");
            break;

        default:

            break;
        }

        // 注册请求start
        params.put("display", "mobile");
        params.put("force_login", String.valueOf(forceLogin ? 1 : 0));
        params.put("confirm_login", String.valueOf(confirmLogin ? 1 : 0));

        if (null != permissions && permissions.size() > 0) {
            params.put(PARAMETER_SCOPE, permissions);
        }

        String state = getState();
        params.put("state", state);

        String url = "https://openapi.baidu.com/oauth/2.0/authorize?" + params.getQueryString();
        String loginUrl;
        // 跳转到注册页面
        params = new RequestParams();
        // The authorize URL is passed to RequestParams as is, rather than encoded by hand as login
        // does.
        params.put("u", url);
        params.put("adapter", "1");
        loginUrl = "https://wappass.baidu.com/passport/reg?"
                + params.getQueryString();
        // 展示对话框
        OAuthDialog authdialog = new OAuthDialog(mActivity, responseType,
                redirectionURI, loginUrl, state, dialogTimeout, listener);
        // This dialog is not stored, so hide() cannot dismiss it.
        authdialog.show();
    }

    /**
     * <p>
     * 提供OAuth注册录入界面， 用于获取AccessToken等连接网络接口的方式，认证结果通过接口IBaiduListener返回
     * </p>
     * 
     * @param forceLogin
     *            是否强制用户重新登录
     * @param confirmLogin
     *            是否要求用户确认登录
     * @param requestType
     *            DEFAULT: 普通登陆; SMS: 短信登陆
     * @param oauthType
     *            CODE: code 形式; 其他: token形式
     * @param redirectionURI
     *            code 形式时使用的回调地址
     * @param dialogTimeout
     *            timeout的回调接口
     * @param listener
     *            用户提供的接口IBaiduListener
     */
    public void register(boolean forceLogin, boolean confirmLogin,
            OAuthRequestType requestType, OAuthType oauthType,
            String redirectionURI, OAuthDialogTimeoutListener dialogTimeout,
            IBaiduListener listener) {
        // Registration with no extra permissions, so no scope parameter is sent.
        register(null, forceLogin, confirmLogin, requestType, oauthType,
                redirectionURI, dialogTimeout, listener);

    }

    /**
     * 将json 保存 access_token等
     * 
     * @param object
     *            需要保存的OAuth的session
     */
    public void save(org.json.JSONObject object) {
        // A JSONObject that OAuthSession cannot parse is dropped without saving or reporting.
        // onActivityResult still passes it to onComplete.
        try {
            OAuthSession session = new OAuthSession(object);
            save(session);
        } catch (JSONException e) {
        }

    }

    /**
     * 隐藏登陆对话框
     */
    public void hide() {
        // Dismisses only the dialog from the latest login, and only while it is showing.
        if (mAuthDialog != null && mAuthDialog.isShowing()) {
            mAuthDialog.dismiss();
        }
    }

}
