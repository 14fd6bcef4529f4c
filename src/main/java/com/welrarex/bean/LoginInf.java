/*
 * Carries a login reply: an error code, a message, a system user and a student profile. The system
 * user holds an id and a username. The student holds an id, post, username, name, image,
 * organization and two type strings. Every field can only be read here.
 */
package com.welrarex.bean;

/**
 * <p>Title:LoginInf </p>
 * <p>Description:登录信息 </p>
 */
public class LoginInf {

    /**
     * Kept as text, so success checks must compare strings.
     */
    private String error_code;
    private String msg;
    private SysUserBean sysUser;
    private StudentBean student;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public StudentBean getStudent() {
        return student;
    }

    /**
     * SysUserBean and StudentBean are non-static inner classes, so each instance is tied to an
     * enclosing LoginInf.
     */
    public class SysUserBean {

        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }
    }

    public class StudentBean {

        /**
         * The student id is a separate int from the system user id, and nothing here requires the
         * two to be equal.
         */
        private int id;
        private String post;
        private String username;
        private String name;
        private String little_img;
        private String organization;
        private String create_type;
        private String student_type;

        public int getId() {
            return id;
        }

        public String getPost() {
            return post;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getLittle_img() {
            return little_img;
        }

        public String getOrganization() {
            return organization;
        }

        public String getCreate_type() {
            return create_type;
        }

        public String getStudent_type() {
            return student_type;
        }
    }
}
