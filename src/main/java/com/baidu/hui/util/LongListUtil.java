package com.baidu.hui.util;

import java.util.ArrayList;
import java.util.List;

public class LongListUtil {
    /**
     * array -> list
     * 
     * @param data -
     * @return list
     */
    public static List<Long> toLongList(long[] data) {
        // A null array throws NullPointerException.
        List<Long> result = new ArrayList<Long>();
        for (long item : data) {
            result.add(item);
        }
        return result;
    }

    /**
     * list -> primitive long array
     * 
     * @param data -
     * @return long[]
     */
    public static long[] toPrimitiveArray(List<Long> data) {
        // A null element throws NullPointerException when unboxed.
        long[] result = new long[data.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = data.get(i);
        }
        return result;
    }
}
