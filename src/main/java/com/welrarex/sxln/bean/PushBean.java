/*
 * Holds the detail of one push: its intro text and the courses attached to it. Data nests as data,
 * then pushVO, then push or courses. Each course splits into a lesson part with course id and
 * assemble_type and a base part with name, url, small image and length. Fields are private with
 * getters only.
 */
package com.welrarex.sxln.bean;

import java.util.List;

/**
 * <p>Title:PushBean </p>
 * <p>Description:推送详情 </p>
 */
public class PushBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        private PushVOEntity pushVO;

        public PushVOEntity getPushVO() {
            return pushVO;
        }

        public class PushVOEntity {

            private PushEntity push;
            private List<CoursesEntity> courses;

            public PushEntity getPush() {
                return push;
            }

            /**
             * Null when the response had no courses field, since nothing initialises it.
             */
            public List<CoursesEntity> getCourses() {
                return courses;
            }

            public class PushEntity {

                private String intro;

                public String getIntro() {
                    return intro;
                }
            }

            /** 推送的课程 */
            public class CoursesEntity {

                private CourseLessonEntity courseLesson;
                private CourseBaseEntity courseBase;

                public CourseLessonEntity getCourseLesson() {
                    return courseLesson;
                }

                public CourseBaseEntity getCourseBase() {
                    return courseBase;
                }

                public class CourseLessonEntity {

                    private int course_id;
                    /**
                     * A string code with the same name as the field in CourseBean and the other
                     * course beans.
                     */
                    private String assemble_type;

                    public int getCourse_id() {
                        return course_id;
                    }

                    public String getAssemble_type() {
                        return assemble_type;
                    }
                }

                public class CourseBaseEntity {

                    private String name;
                    private String url;
                    private String small_img;
                    /**
                     * Unlike the string fields beside it, this is an int and reads 0 if never set.
                     */
                    private int minutes;

                    public String getName() {
                        return name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public String getSmall_img() {
                        return small_img;
                    }

                    public int getMinutes() {
                        return minutes;
                    }
                }
            }
        }
    }
}
