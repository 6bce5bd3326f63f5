package com.baidu.hui.json.subscribe;

import org.json.JSONObject;

/**
 * 该类封装了订阅服务中获取未读数请求的请求包体内容（无参数）。
 * 
 */
public class SubscribeUnreadRequestPackager extends JSONObject {

}
