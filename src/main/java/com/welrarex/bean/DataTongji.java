/*
 * Holds study statistics as five int counts: courses, finished and unfinished courses, exams, and
 * passed exams.
 */
package com.welrarex.bean;

/**
 * <p>Title:DataTongji </p>
 * <p>Description:学习数据统计 </p>
 */
public class DataTongji {

    /** 选课数 */
    private int courseNum;
    /**
     * Finished and unfinished counts are separate fields, so nothing here forces them to add up to
     * courseNum.
     */
    private int finishedCourseNum;
    private int unfinishedCourseNum;
    private int examNum;
    private int passExamNum;

    public int getCourseNum() {
        return courseNum;
    }

    public int getFinishedCourseNum() {
        return finishedCourseNum;
    }

    public int getUnfinishedCourseNum() {
        return unfinishedCourseNum;
    }

    public int getExamNum() {
        return examNum;
    }

    public int getPassExamNum() {
        return passExamNum;
    }
}
