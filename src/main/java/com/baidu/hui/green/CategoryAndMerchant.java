package com.baidu.hui.green;

/**
 * Result of the category and merchant request. It is not a table; the categories and merchants
 * are stored one by one through CategoryDao and MerchantDao.
 */
public class CategoryAndMerchant {
}
