/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the user info of an account.
 */
package com.baidu.sapi2.result;

public class GetUserInfoResult extends SapiResult {
    public String uid;
    public String username;
    public String displayname;
    public String portrait;
    public String secureEmail;
    public String secureMobile;
}
