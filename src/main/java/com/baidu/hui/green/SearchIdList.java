/*
 * Holder for one SEARCH_ID_LIST row, made of a generated id plus a single long value, which
 * SearchIdListDao reads and writes.
 */
package com.baidu.hui.green;

/**
 * One row of SEARCH_ID_LIST, in the pattern of IdList and CollectIdList.
 */
public class SearchIdList {

    private Long id;
    /**
     * A primitive long, so it is 0 when never set and is always written; the column is NOT NULL to
     * match.
     */
    private long searchList;

    public SearchIdList() {
    }

    /**
     * Parameters in the column order that SearchIdListDao.readEntity passes.
     */
    public SearchIdList(Long id, long searchList) {
        this.id = id;
        this.searchList = searchList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSearchList() {
        return searchList;
    }

    public void setSearchList(long searchList) {
        this.searchList = searchList;
    }

}
