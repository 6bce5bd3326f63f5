/*
 * Holds one ID_LIST row for IdListDao: a nullable id that the database assigns on insert and a
 * required long stored in HUI_LIST.
 */
package com.baidu.hui.green;

public class IdList {
    private Long id;
    private long huiList;

    public IdList(Long id, long huiList) {
        this.id = id;
        this.huiList = huiList;
    }

    public IdList() {
    }

    public IdList(Long id) {
        this.id = id;
    }

    public long getHuiList() {
        return huiList;
    }

    public Long getId() {
        return id;
    }

    public void setHuiList(long huiList) {
        this.huiList = huiList;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
