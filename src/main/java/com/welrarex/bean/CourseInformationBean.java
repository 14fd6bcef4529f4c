/*
 * Holds only a title name, which can be set but has no getter here.
 */
package com.welrarex.bean;

/**
 * <p>Title:CourseInformationBean </p>
 * <p>Description:课程信息 </p>
 */
public class CourseInformationBean {

    private String titlename;

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }
}
