/*
 * Wraps the tags shown in the personal center as data.tagList, each tag having only an id and a
 * name.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:TagBean </p>
 * <p>Description:个人中心标签 </p>
 */
public class TagBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private List<TagListEntity> tagList;

        public List<TagListEntity> getTagList() {
            return tagList;
        }

        /** 一个标签 */
        public class TagListEntity {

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
}
