/*
 * Course detail response with four status flags kept as strings and the course base, lesson and
 * learning objects. It also holds the student's selection record, the learning settings and a list
 * of related courses.
 */
package com.welrarex.bean;

import com.welrarex.sxln.bean.CourseBean;
import java.util.List;

/**
 * <p>Title:CourceDetailAndListBean </p>
 * <p>Description:课程详情 </p>
 */
public class CourceDetailAndListBean {

    /**
     * The four status fields are strings, so checks on them are string comparisons.
     */
    private String selected;
    private String collection;
    private String praise;
    private String download;
    private CourseBase courseBase;
    private CourseLesson courseLesson;
    private CourseStudentBean courseStudent;
    private CourseLearningSettingBean courseLearningSetting;
    /**
     * Related courses use CourseBean from the sxln bean package. This is the only field here with
     * a setter, so callers can replace the list.
     */
    private List<CourseBean> aboutCourses;

    public String getSelected() {
        return selected;
    }

    public String getCollection() {
        return collection;
    }

    public String getPraise() {
        return praise;
    }

    public String getDownload() {
        return download;
    }

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public CourseLesson getCourseLesson() {
        return courseLesson;
    }

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public CourseLearningSettingBean getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public List<CourseBean> getAboutCourses() {
        return aboutCourses;
    }

    public void setAboutCourses(List<CourseBean> aboutCourses) {
        this.aboutCourses = aboutCourses;
    }

    /** 选课记录，未选为null */
    public class CourseStudentBean {

        private int id;
        private String course_type;

        public int getId() {
            return id;
        }

        public String getCourse_type() {
            return course_type;
        }
    }

    /**
     * Holds a type string and is_exam, an int flag.
     */
    public class CourseLearningSettingBean {

        private String type;
        private int is_exam;

        public String getType() {
            return type;
        }

        public int getIs_exam() {
            return is_exam;
        }
    }
}
