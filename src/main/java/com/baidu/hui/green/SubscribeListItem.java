/*
 * Mutable id and name pair with only the default constructor, so both come from setters; id reads
 * 0 until set.
 */
package com.baidu.hui.green;

/**
 * One subscribed tag of the user, as the subscription list shows it. It is not a table.
 */
public class SubscribeListItem {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
