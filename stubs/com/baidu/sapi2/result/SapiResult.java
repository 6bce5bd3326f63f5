/*
 * Stand-in for Baidu's account SDK (sapi2), which is not served: the base of its results.
 */
package com.baidu.sapi2.result;

public class SapiResult {
}
