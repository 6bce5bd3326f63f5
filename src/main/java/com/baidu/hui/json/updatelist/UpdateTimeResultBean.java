package com.baidu.hui.json.updatelist;

/**
 * 更新时间列表中的一项 (没有调用者读取其中的字段)
 */
public class UpdateTimeResultBean {
}
