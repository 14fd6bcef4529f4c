/*
 * Pairs a course's base data with its courseware entry to form one list item. Both parts are
 * read-only.
 */
package com.welrarex.bean;

/**
 * <p>Title:CourseList </p>
 * <p>Description:课程列表项 </p>
 */
public class CourseList {

    private CourseBase courseBase;
    private CourseLesson courseLesson;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }
}
