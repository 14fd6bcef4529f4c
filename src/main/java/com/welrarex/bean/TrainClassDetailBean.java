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

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public class DataEntity {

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

        public class ClassRoomEntity {

            private int id;
            private String name;
            private String start_date;
            private String end_date;
            private String address;
            private String teacher;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /** 资料，type 1 word 2 pdf */
        public class ClassRoomResourceListEntity {

            private String name;
            private int type;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /** 一天的课程安排 */
        public class ClassRoomPlanListEntity {

            /** yyyy-MM-dd */
            private String dateString;
            private List<PlanListEntity> planList;

            public String getDateString() {
                return dateString;
            }

            public List<PlanListEntity> getPlanList() {
                return planList;
            }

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

                public void setName(String name) {
                    this.name = name;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }
            }
        }
    }
}
