package com.welrarex.bean;

/**
 * <p>Title:LoginInf </p>
 * <p>Description:登录信息 </p>
 */
public class LoginInf {

    private String error_code;
    private String msg;
    private SysUserBean sysUser;
    private StudentBean student;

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

    public SysUserBean getSysUser() {
        return sysUser;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public class SysUserBean {

        private int id;
        private String username;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public class StudentBean {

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

        public void setId(int id) {
            this.id = id;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLittle_img() {
            return little_img;
        }

        public void setLittle_img(String little_img) {
            this.little_img = little_img;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getCreate_type() {
            return create_type;
        }

        public String getStudent_type() {
            return student_type;
        }
    }
}
