package com.baidu.hui.json.push;

import org.json.JSONObject;

/**
 * 
 * 该类封装了获取推送设置请求的请求包体内容（无参数）。
 * 
 */
public class PushInfoGetRequestPackager extends JSONObject {

}
