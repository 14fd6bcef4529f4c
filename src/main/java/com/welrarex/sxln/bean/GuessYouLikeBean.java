/*
 * Holds the guess-you-like course list. Each entry is split into three separate objects: a lesson
 * part with course id, title, assemble_type and view count; a base part with name, length, image
 * and url; and a learning-setting part with a period. Because the parts are separate references,
 * any one of them can be null without the others. Fields are private with getters only.
 */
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

            public CourseBaseEntity getCourseBase() {
                return courseBase;
            }

            public CourseLearningSettingEntity getCourseLearningSetting() {
                return courseLearningSetting;
            }

            public class CourseLessonEntity {

                private int course_id;
                /**
                 * Unlike the lesson part in LikeBean, this lesson part also carries a title.
                 */
                private String title;
                /**
                 * A string code; the same field also appears in CourseBean and PushBean.
                 */
                private String assemble_type;
                private int viewed_num;

                public int getCourse_id() {
                    return course_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getAssemble_type() {
                    return assemble_type;
                }

                public int getViewed_num() {
                    return viewed_num;
                }
            }

            public class CourseBaseEntity {

                private String name;
                /**
                 * A plain int passed through unconverted; this class fixes no unit for it.
                 */
                private int minutes;
                private String small_img;
                private String url;

                public String getName() {
                    return name;
                }

                public int getMinutes() {
                    return minutes;
                }

                public String getSmall_img() {
                    return small_img;
                }

                public String getUrl() {
                    return url;
                }
            }

            public class CourseLearningSettingEntity {

                /**
                 * Kept as text rather than a number.
                 */
                private String period;

                public String getPeriod() {
                    return period;
                }
            }
        }
    }
}
