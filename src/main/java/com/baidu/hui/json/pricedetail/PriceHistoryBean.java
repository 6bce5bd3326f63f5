package com.baidu.hui.json.pricedetail;

/**
 * 价格历史中的一项 (没有调用者读取其中的字段)
 */
public class PriceHistoryBean {
}
