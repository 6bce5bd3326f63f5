package com.baidu.hui.util;

import java.util.List;

/**
 * 订阅请求的 tag: 和 DeleteListJson 一样是 {"tag": tag, "delList": [id...]}, 解析为 RequestTag (getIdList)。
 */
public class RequestTagJson extends DeleteListJson {
    public RequestTagJson(String tag, List<Long> ids) {
        super(tag, toArray(ids));
    }

    private static long[] toArray(List<Long> ids) {
        long[] array = new long[ids.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = ids.get(i);
        }
        return array;
    }
}
