/*
 * Holds the list of course categories, where each category has an id and a name.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:LeftInfo </p>
 * <p>Description:课程分类 </p>
 */
public class LeftInfo {

    private List<CategoryEntity> categoryList;

    public List<CategoryEntity> getCategoryList() {
        return categoryList;
    }

    /**
     * This is a non-static inner class, so every CategoryEntity instance belongs to an enclosing
     * LeftInfo.
     */
    public class CategoryEntity {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
