package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:GuessYouLikeBean </p>
 * <p>Description:猜你喜欢 </p>
 */
public class GuessYouLikeBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

        private List<GuessLikeCoursesEntity> guessLikeCourses;

        public List<GuessLikeCoursesEntity> getGuessLikeCourses() {
            return guessLikeCourses;
        }

        public class GuessLikeCoursesEntity {

            private CourseLessonEntity courseLesson;
            private CourseBaseEntity courseBase;
            private CourseLearningSettingEntity courseLearningSetting;

            public CourseLessonEntity getCourseLesson() {
                return courseLesson;
            }

            public void setCourseLesson(CourseLessonEntity courseLesson) {
                this.courseLesson = courseLesson;
            }

            public CourseBaseEntity getCourseBase() {
                return courseBase;
            }

            public void setCourseBase(CourseBaseEntity courseBase) {
                this.courseBase = courseBase;
            }

            public CourseLearningSettingEntity getCourseLearningSetting() {
                return courseLearningSetting;
            }

            public void setCourseLearningSetting(CourseLearningSettingEntity courseLearningSetting) {
                this.courseLearningSetting = courseLearningSetting;
            }

            public class CourseLessonEntity {

                private int course_id;
                private String title;
                private String assemble_type;
                private int viewed_num;

                public int getCourse_id() {
                    return course_id;
                }

                public void setCourse_id(int course_id) {
                    this.course_id = course_id;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public void setAssemble_type(String assemble_type) {
                    this.assemble_type = assemble_type;
                }

                public int getViewed_num() {
                    return viewed_num;
                }

                public void setViewed_num(int viewed_num) {
                    this.viewed_num = viewed_num;
                }
            }

            public class CourseBaseEntity {

                private String name;
                /** 秒 */
                private int minutes;
                private String small_img;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getMinutes() {
                    return minutes;
                }

                public void setMinutes(int minutes) {
                    this.minutes = minutes;
                }

                public String getSmall_img() {
                    return small_img;
                }

                public void setSmall_img(String small_img) {
                    this.small_img = small_img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            public class CourseLearningSettingEntity {

                private String period;

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }
            }
        }
    }
}
