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

    public void setData(DataEntity data) {
        this.data = data;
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

            public List<CoursesEntity> getCourses() {
                return courses;
            }

            public class PushEntity {

                private String intro;

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }
            }

            /** 推送的课程 */
            public class CoursesEntity {

                private CourseLessonEntity courseLesson;
                private CourseBaseEntity courseBase;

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

                public class CourseLessonEntity {

                    private int course_id;
                    private String title;
                    private String assemble_type;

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
                }

                public class CourseBaseEntity {

                    private String name;
                    private String url;
                    private String small_img;
                    private int minutes;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getSmall_img() {
                        return small_img;
                    }

                    public void setSmall_img(String small_img) {
                        this.small_img = small_img;
                    }

                    public int getMinutes() {
                        return minutes;
                    }

                    public void setMinutes(int minutes) {
                        this.minutes = minutes;
                    }
                }
            }
        }
    }
}
