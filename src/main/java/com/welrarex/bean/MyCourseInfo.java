package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:MyCourseInfo </p>
 * <p>Description:我的课程 </p>
 */
public class MyCourseInfo {

    private CourseBase courseBase;
    private CourseStudentBean courseStudent;
    private CourseLearningSettingBean courseLearningSetting;
    private List<String> lessontype;

    public CourseBase getCourseBase() {
        return courseBase;
    }

    public void setCourseBase(CourseBase courseBase) {
        this.courseBase = courseBase;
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

    public List<String> getLessontype() {
        return lessontype;
    }

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    public class CourseStudentBean {

        private int id;
        private int learned_hour;
        private String course_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLearned_hour() {
            return learned_hour;
        }

        public void setLearned_hour(int learned_hour) {
            this.learned_hour = learned_hour;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }
    }

    public class CourseLearningSettingBean {

        private int is_exam;
        private String type;
        /** 学时 */
        private String period;

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }
    }
}
