/*
 * Tag for subscription requests: LongListUtil turns the boxed id list into a primitive array,
 * which is the form DeleteListJson's constructor takes.
 */
package com.baidu.hui.util;

import java.util.List;

/**
 * 订阅请求的 tag: 和 DeleteListJson 一样是 {"tag": tag, "delList": [id...]}, 解析为 RequestTag (getIdList)。
 */
public class RequestTagJson extends DeleteListJson {
    public RequestTagJson(String tag, List<Long> ids) {
        super(tag, LongListUtil.toPrimitiveArray(ids));
    }
}
