/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the response to an account change.
 */
package com.baidu.sapi2.shell.response;

public class SapiAccountResponse extends SapiResponse {
}
