/*
 * Wraps the home-page column list together with an error code; the inner list holds the
 * CategoryColumsBean entries that TypeAdapter shows.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:HomeCategoryColumnParseBean </p>
 * <p>Description:首页栏目列表 </p>
 */
public class HomeCategoryColumnParseBean {

    private String error_code;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private List<CategoryColumsBean> categoryColums;

        public List<CategoryColumsBean> getCategoryColums() {
            return categoryColums;
        }
    }
}
