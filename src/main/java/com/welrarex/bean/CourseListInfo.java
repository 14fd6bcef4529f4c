/*
 * Wraps the list of CourseList items. The list stays null until it is assigned from outside this
 * class.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CourseListInfo </p>
 * <p>Description:课程列表 </p>
 */
public class CourseListInfo {

    private List<CourseList> courseList;

    public List<CourseList> getCourseList() {
        return courseList;
    }
}
