package com.baidu.hui.json.bindUserInfo;

/**
 * 绑定推送通道的状态 (没有调用者读取其中的字段)
 */
public class BindUserChannelInfoStatusVoBean {
}
