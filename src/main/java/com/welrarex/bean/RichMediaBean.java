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

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<FilterCourses> richCourses;

        public List<FilterCourses> getRichCourses() {
            return richCourses;
        }
    }
}
