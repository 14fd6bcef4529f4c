/*
 * Wraps a rich media course reply: an error code, a message and a data part. The data part's
 * richCourses list reuses FilterCourses items.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:RichMediaBean </p>
 * <p>Description:富媒体课程 </p>
 */
public class RichMediaBean {

    private String error_code;
    private String msg;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * This is an inner class, so each DataEntity is bound to an enclosing RichMediaBean.
     */
    public class DataEntity {

        private List<FilterCourses> richCourses;

        public List<FilterCourses> getRichCourses() {
            return richCourses;
        }
    }
}
