package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:CollectionInf </p>
 * <p>Description:我的收藏 </p>
 */
public class CollectionInf {

    private int id;
    private String createTime;
    private CourseBase courseBase;
    private CourseLesson courseLesson;
    private List<String> lessontype;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public void setCourseLesson(CourseLesson courseLesson) {
        this.courseLesson = courseLesson;
    }

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }
}
