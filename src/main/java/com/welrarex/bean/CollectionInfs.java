/*
 * Wraps the list of CollectionInf records, and the field is null until populated.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CollectionInfs </p>
 * <p>Description:我的收藏列表 </p>
 */
public class CollectionInfs {

    private List<CollectionInf> list;

    public List<CollectionInf> getList() {
        return list;
    }
}
