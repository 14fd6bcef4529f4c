/*
 * Describes one courseware entry: the owning course id, its title and an assemble type kept as a
 * string.
 */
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

    public int getCourse_id() {
        return course_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAssemble_type() {
        return assemble_type;
    }
}
