package com.welrarex.bean;

import com.welrarex.sxln.bean.CourseBean;
import java.util.List;

/**
 * <p>Title:CourceDetailAndListBean </p>
 * <p>Description:课程详情 </p>
 */
public class CourceDetailAndListBean {

    private String selected;
    private String collection;
    private String praise;
    private String download;
    private CourseBase courseBase;
    private CourseLesson courseLesson;
    private CourseStudentBean courseStudent;
    private CourseLearningSettingBean courseLearningSetting;
    private List<CourseBean> aboutCourses;

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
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

    public CourseStudentBean getCourseStudent() {
        return courseStudent;
    }

    public void setCourseStudent(CourseStudentBean courseStudent) {
        this.courseStudent = courseStudent;
    }

    public CourseLearningSettingBean getCourseLearningSetting() {
        return courseLearningSetting;
    }

    public void setCourseLearningSetting(CourseLearningSettingBean courseLearningSetting) {
        this.courseLearningSetting = courseLearningSetting;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }
    }

    public class CourseLearningSettingBean {

        private String type;
        private int is_exam;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }
    }
}
