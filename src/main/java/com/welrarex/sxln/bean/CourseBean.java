package com.welrarex.sxln.bean;

/**
 * <p>Title:CourseBean </p>
 * <p>Description:相关课程 </p>
 */
public class CourseBean {

    private String name;
    private String small_img;

    public String getName() {
        return name;
    }

    public String getSmall_img() {
        return small_img;
    }
}
