/*
 * Describes one of the user's classes: id, name, start and end dates, teacher, student count and
 * intro.
 */
package com.welrarex.bean;

/**
 * <p>Title:MyClassBeans </p>
 * <p>Description:我的班级 </p>
 */
public class MyClassBeans {

    private int id;
    private String name;
    /**
     * Dates are kept as strings, so any date comparison needs parsing first.
     */
    private String start_date;
    private String end_date;
    private String teacher;
    private int student_num;
    private String intro;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getStudent_num() {
        return student_num;
    }

    public String getIntro() {
        return intro;
    }
}
