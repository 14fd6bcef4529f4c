/*
 * Carries the basic facts of one course: id, name, link, small image, teacher, length in minutes
 * and two counters. The id and image can only be read here, while name, url, teacher and the
 * numeric fields also have setters.
 */
package com.welrarex.bean;

/**
 * <p>Title:CourseBase </p>
 * <p>Description:课程基本信息 </p>
 */
public class CourseBase {

    private int id;
    private String name;
    private String url;
    private String small_img;
    private String teacher_name;
    /**
     * Length in whole minutes; as a primitive int it reads 0 when no value has been assigned.
     */
    private int minutes;
    /**
     * Both counters are primitive ints, so an unassigned count reads 0 rather than null.
     */
    private int collection_num;
    private int ckgood_num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmall_img() {
        return small_img;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getCollection_num() {
        return collection_num;
    }

    public void setCollection_num(int collection_num) {
        this.collection_num = collection_num;
    }

    public int getCkgood_num() {
        return ckgood_num;
    }

    public void setCkgood_num(int ckgood_num) {
        this.ckgood_num = ckgood_num;
    }
}
