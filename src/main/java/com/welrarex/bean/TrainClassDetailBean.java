/*
 * Holds a training class detail reply in nested levels. The top level has an error code, a message
 * and a data part. The data part has the class room, its resource list and its day plans. Each day
 * plan holds that day's list of sessions. Every nested class is a non-static inner class, so each
 * instance depends on its enclosing one. Every field can only be read here.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:TrainClassDetailBean </p>
 * <p>Description:培训班详情 </p>
 */
public class TrainClassDetailBean {

    private String error_code;
    private String msg;
    private DataEntity data;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {

        /**
         * classRoom is a single object, while resources and plans are lists. Any of the three is
         * null until assigned from outside.
         */
        private ClassRoomEntity classRoom;
        private List<ClassRoomResourceListEntity> classRoomResourceList;
        private List<ClassRoomPlanListEntity> classRoomPlanList;

        public ClassRoomEntity getClassRoom() {
            return classRoom;
        }

        public List<ClassRoomResourceListEntity> getClassRoomResourceList() {
            return classRoomResourceList;
        }

        public List<ClassRoomPlanListEntity> getClassRoomPlanList() {
            return classRoomPlanList;
        }

        /**
         * Class facts are plain strings. The start and end dates are not parsed here, so ordering
         * or comparing them needs parsing.
         */
        public class ClassRoomEntity {

            private String name;
            private String start_date;
            private String end_date;
            private String address;
            private String teacher;
            private String content;

            public String getName() {
                return name;
            }

            public String getStart_date() {
                return start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getAddress() {
                return address;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getContent() {
                return content;
            }
        }

        /** 资料，type 1 word 2 pdf */
        public class ClassRoomResourceListEntity {

            /**
             * Each resource pairs a display name and an int type code with the link to its file.
             */
            private String name;
            private int type;
            private String url;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /** 一天的课程安排 */
        public class ClassRoomPlanListEntity {

            /** yyyy-MM-dd */
            private String dateString;
            /**
             * Holds the sessions for the day named by dateString. Each session also carries its
             * own plandate string.
             */
            private List<PlanListEntity> planList;

            public String getDateString() {
                return dateString;
            }

            public List<PlanListEntity> getPlanList() {
                return planList;
            }

            /**
             * Describes one session within a day: its plandate, name and teacher name, all as
             * strings.
             */
            public class PlanListEntity {

                private String plandate;
                private String name;
                private String teacher_name;

                public String getPlandate() {
                    return plandate;
                }

                public String getName() {
                    return name;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }
            }
        }
    }
}
