package com.baidu.hui.json.subscribe;

import org.json.JSONObject;

/**
 * 该类封装了设备信息更新请求的请求包体内容。
 * 
 */
public class DeviceInfoUpdateRequestPackager extends JSONObject {

}
