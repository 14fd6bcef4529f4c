/*
 * Describes one searched or filtered course: base data, a courseware entry and a list of lesson
 * type strings. The lesson types can be set but not read through this class.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:FilterCourses </p>
 * <p>Description:搜索、筛选的课程 </p>
 */
public class FilterCourses {

    private CourseBase courseBase;
    private CourseLesson courseLesson;
    private List<String> lessontype;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }
}
