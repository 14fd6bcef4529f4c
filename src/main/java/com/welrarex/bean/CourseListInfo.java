package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CourseListInfo </p>
 * <p>Description:课程列表 </p>
 */
public class CourseListInfo {

    private List<CourseList> courseList;
    private int totalCount;

    public List<CourseList> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseList> courseList) {
        this.courseList = courseList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
