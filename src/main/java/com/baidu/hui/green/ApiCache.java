/*
 * Holds one cached response as the url it came from and its text. ApiCacheDao maps it to a row.
 */
package com.baidu.hui.green;

/**
 * One row of API_CACHE: a response text kept for a request url.
 */
public class ApiCache {

    /**
     * Null until the row is inserted. ApiCacheDao then sets it from the new row id.
     */
    private Long id;
    /**
     * The column has no UNIQUE constraint, so several rows may hold the same url.
     */
    private String url;
    private String content;

    public ApiCache() {
    }

    /**
     * Parameters in the column order that ApiCacheDao.readEntity passes.
     */
    public ApiCache(Long id, String url, String content) {
        this.id = id;
        this.url = url;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
