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

    public void setData(DataEntity data) {
        this.data = data;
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

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
