/*
 * Immutable Serializable pair of a long id and a string value, set once in the constructor and
 * read only through the getters.
 */
package com.baidu.hui.data;

import java.io.Serializable;

public class SerializableEntry implements Serializable{

    private long id;
    
    private String value;
    
    public SerializableEntry(long id, String value) {
        this.id = id;
        this.value = value;
    }
    
    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
    
}
