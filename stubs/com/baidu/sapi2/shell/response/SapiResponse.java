/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the base of its responses.
 */
package com.baidu.sapi2.shell.response;

public class SapiResponse {
}
