/*
 * Holds one COLLECT_ID_LIST row: a nullable id that stays null until insert assigns it, and a
 * collectList value.
 */
package com.baidu.hui.green;

public class CollectIdList {

    private Long id;
    /**
     * Stays 0 when the empty or one-argument constructor is used.
     */
    private long collectList;

    public CollectIdList() {
    }

    public CollectIdList(Long id) {
        this.id = id;
    }

    public CollectIdList(Long id, long collectList) {
        this.id = id;
        this.collectList = collectList;
    }

    public long getCollectList() {
        return collectList;
    }

    public void setCollectList(long collectList) {
        this.collectList = collectList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
