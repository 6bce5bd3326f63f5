/*
 * Plain holder for one stored search term, filled by SearchHistoryDao from a SEARCH_HISTORY row;
 * its id stays null until updateKeyAfterInsert copies in the generated rowid.
 */
package com.baidu.hui.green;

/**
 * One search term the user entered.
 */
public class SearchHistory {

    /**
     * A boxed Long, so null can mean the row is not stored yet; bindValues then leaves the key
     * unbound.
     */
    private Long id;
    private String history;

    public SearchHistory() {
    }

    /**
     * Parameters in the column order that SearchHistoryDao.readEntity passes.
     */
    public SearchHistory(Long id, String history) {
        this.id = id;
        this.history = history;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

}
