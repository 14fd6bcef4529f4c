/*
 * One favourites record with a creation time, readable by a getter, and a lesson type list that
 * can only be set.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CollectionInf </p>
 * <p>Description:我的收藏 </p>
 */
public class CollectionInf {

    private String createTime;
    private List<String> lessontype;

    public String getCreateTime() {
        return createTime;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }
}
