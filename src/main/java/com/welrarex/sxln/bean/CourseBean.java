/*
 * A related course kept as a shared top-level type, with id, name, small image, url and
 * assemble_type; ArticleDetailBean uses it for its related courses.
 */
package com.welrarex.sxln.bean;

/**
 * <p>Title:CourseBean </p>
 * <p>Description:相关课程 </p>
 */
public class CourseBean {

    private int id;
    private String name;
    private String small_img;
    private String url;
    private String assemble_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getUrl() {
        return url;
    }

    public String getAssemble_type() {
        return assemble_type;
    }
}
