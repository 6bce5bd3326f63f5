package com.baidu.hui.green;

import de.a.a.g;

/** Properties of entity CollectIdList.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class CollectIdListDao$Properties {
    /**
     * The column is named "_id", not "ID", matching createTable.
     */
    public final static g Id = new g(0, Long.class, "id", true, "_id");
    public final static g CollectList = new g(1, Long.TYPE, "collectList", false, "COLLECT_LIST");
}
