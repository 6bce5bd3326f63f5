/*
 * Immutable description of one kind of cacheable request. All three values are fixed at
 * construction and are not checked for null.
 */
package com.baidu.hui.util;

/**
 * WebCacheInterceptor 缓存的一类请求: url 中包含的片段, 请求方法和返回的类型
 */
public class CacheRoute {
    private final String urlPattern;
    private final String method;
    private final String contentType;

    public CacheRoute(String urlPattern, String method, String contentType) {
        this.urlPattern = urlPattern;
        this.method = method;
        this.contentType = contentType;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }
}
