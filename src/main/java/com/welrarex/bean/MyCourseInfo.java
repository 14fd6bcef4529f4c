/*
 * Describes one course in the user's list by combining base course data, the student's progress
 * and the course's learning setting, plus lesson types. Each part can be replaced through a
 * setter. The progress and setting classes also let their learned hours and exam flag be updated
 * in place.
 */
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

    public void setLessontype(List<String> lessontype) {
        this.lessontype = lessontype;
    }

    /**
     * This is a non-static inner class, so creating one needs an enclosing MyCourseInfo instance.
     */
    public class CourseStudentBean {

        private int id;
        private int learned_hour;

        public int getId() {
            return id;
        }

        public int getLearned_hour() {
            return learned_hour;
        }

        /**
         * Updates the learned hours on an existing progress entry without replacing the entry.
         */
        public void setLearned_hour(int learned_hour) {
            this.learned_hour = learned_hour;
        }
    }

    /**
     * This is also an inner class; it holds only the exam flag as an int, which reads 0 when
     * unassigned.
     */
    public class CourseLearningSettingBean {

        private int is_exam;

        public int getIs_exam() {
            return is_exam;
        }

        public void setIs_exam(int is_exam) {
            this.is_exam = is_exam;
        }
    }
}
