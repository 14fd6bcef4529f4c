/*
 * Holds the hot search terms in a public list. toString prints that list inside the class name.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:HotSearchBean </p>
 * <p>Description:热门搜索 </p>
 */
public class HotSearchBean {

    public List<String> hotlist;

    @Override
    public String toString() {
        return "HotSearchBean [hotlist=" + hotlist + "]";
    }
}
