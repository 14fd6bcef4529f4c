/*
 * Training class list response nested as data, then classRoomList. Each entry carries an id, name,
 * start and end dates, address and teacher, all readable only through getters.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:ClassRoomBean </p>
 * <p>Description:培训班列表 </p>
 */
public class ClassRoomBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * DataEntity and ClassRoomListEntity are non-static inner classes, so each instance belongs to
     * an enclosing instance of the class around it.
     */
    public class DataEntity {

        private List<ClassRoomListEntity> classRoomList;

        public List<ClassRoomListEntity> getClassRoomList() {
            return classRoomList;
        }

        /** 一个培训班 */
        public class ClassRoomListEntity {

            private int id;
            private String name;
            private String start_date;
            private String end_date;
            private String address;
            private String teacher;

            public int getId() {
                return id;
            }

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
        }
    }
}
