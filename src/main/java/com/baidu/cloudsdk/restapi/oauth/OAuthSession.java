package com.baidu.cloudsdk.restapi.oauth;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录成功后取得的身份标识.
 */
public class OAuthSession {
       
    /** access token. */
    private String mAccessToken;
    
    /** expire date. */
    private long mExpireDate;
    
    /** session key. */
    private String mSessionKey;
    
    /** session secret. */
    private String mSessionSecret;
    
    /**
     * 构造函数.
     */
    public OAuthSession() {
        
    }
    
    /**
     * 构造函数.
     * @param response 授权返回的json数据
     * @throws JSONException JSON解析异常
     */
    public OAuthSession(JSONObject response) throws JSONException {
        // All four keys are required. A missing one throws JSONException and no object is
        // returned. expires_in is stored unchanged as the expire value.
        mAccessToken = response.getString("access_token");
        mExpireDate = response.getLong("expires_in");
        mSessionKey = response.getString("session_key");
        mSessionSecret = response.getString("session_secret");
    }
   
    /**
     * 登录后返回的访问令牌.
     * @return 登录后返回的访问令牌
     */
    public String getAccessToken() {
        return mAccessToken;
    }
    
    /**
     * 登录后返回的令牌过期时间.
     * @return 登录后返回的令牌过期时间
     */
    public long getExpireDate() {
        return mExpireDate;
    }
    
    /**
     * 登录后返回的Session Key.
     * @return 登录后返回的Session Key
     */
    public String getSessionKey() {
        return mSessionKey;
    }

    /**
     * 登录后返回的Session Srceret.
     * @return 登录后返回的Session Srceret
     */
    public String getSessionSecret() {
        return mSessionSecret;
    }
    
    /**
     * access token是否过期，过期则用户需重新授权.
     * @return access token是否过期，过期则用户需重新授权
     */
    public boolean isExpire() {
        // Compares current epoch seconds against mExpireDate, so the value must be an absolute
        // time in seconds. Integer division truncates: with mExpireDate 1000, at 1,000,999 ms now
        // is 1000, which is not greater, so the session is not yet expired.
        return (System.currentTimeMillis() / 1000) > mExpireDate;
    }

    /**
     * 设置login后返回的access token.
     * @param accessToken 设置login后返回的access token
     */
    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }
    
    /**
     * 设置login后返回的access token过期时间.
     * @param expireDate 设置login后返回的access token过期时间
     */
    public void setExpireDate(long expireDate) {
        mExpireDate = expireDate;
    }
    
    /**
     * 设置login后返回的Session Key.
     * @param sessionKey 设置login后返回的Session Key
     */
    public void setSessionKey(String sessionKey) {
        mSessionKey = sessionKey;
    }
    
    /**
     * 设置login后返回的Session Srceret.
     * @param sessionSecret 设置login后返回的Session Srceret
     */
    public void setSessionSecret(String sessionSecret) {
        mSessionSecret = sessionSecret;
    }
}
