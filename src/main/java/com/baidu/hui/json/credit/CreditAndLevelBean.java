package com.baidu.hui.json.credit;

/**
 * 积分和等级 (没有调用者读取其中的字段)
 */
public class CreditAndLevelBean {
}
