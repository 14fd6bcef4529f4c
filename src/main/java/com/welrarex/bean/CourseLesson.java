package com.welrarex.bean;

/**
 * <p>Title:CourseLesson </p>
 * <p>Description:课程课件 </p>
 */
public class CourseLesson {

    private int course_id;
    private String title;
    /** 1-6 */
    private String assemble_type;
    private int viewed_num;

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssemble_type() {
        return assemble_type;
    }

    public void setAssemble_type(String assemble_type) {
        this.assemble_type = assemble_type;
    }

    public int getViewed_num() {
        return viewed_num;
    }

    public void setViewed_num(int viewed_num) {
        this.viewed_num = viewed_num;
    }
}
