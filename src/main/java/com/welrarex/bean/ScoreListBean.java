/*
 * Holds a ranking response in which each entry pairs a rank number with a StudentEntity record.
 * The outer object carries msg, error_code and a data block; the data block carries rankList; each
 * RankListEntity holds rankNum and a student. All nested types are non-static inner classes, so
 * each level is created through an instance of the level above it. Every method only stores or
 * returns one field, with no validation, parsing or ordering, so the list keeps whatever order it
 * was given and rankNum is never recomputed from it.
 */
package com.welrarex.bean;

import java.util.List;

public class ScoreListBean {

    /**
     * Response text, stored and returned unchanged, null if never set.
     */
    private String msg;
    /**
     * Null until setData is called, so a caller walking getData().getRankList() has to check each
     * step.
     */
    private DataEntity data;
    /**
     * A String rather than a number, so success checks compare text; the accessor names keep the
     * underscore and so expose a bean property literally named error_code.
     */
    private String error_code;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Non-static inner class: outside this class it is created as bean.new DataEntity() and keeps
     * an implicit reference to that ScoreListBean.
     */
    public class DataEntity {
        /**
         * Null when never set, which is distinct from an empty list; callers iterating it should
         * handle both cases.
         */
        private List<RankListEntity> rankList;

        public void setRankList(List<RankListEntity> rankList) {
            // Keeps the caller's list reference rather than a copy, so entries later added or
            // removed through that list also appear through getRankList.
            this.rankList = rankList;
        }

        public List<RankListEntity> getRankList() {
            return rankList;
        }

        /**
         * Created through a DataEntity instance, as data.new RankListEntity(), because it is a
         * non-static inner class.
         */
        public class RankListEntity {
            /**
             * Null until setStudent is called; rankNum can be set without it, so an entry may
             * carry a rank but no student.
             */
            private StudentEntity student;
            /**
             * Stored exactly as given and never checked against the entry's position in rankList,
             * so the entry at index 0 can hold rankNum 3 if that is what was set; defaults to 0.
             */
            private int rankNum;

            public void setStudent(StudentEntity student) {
                this.student = student;
            }

            public void setRankNum(int rankNum) {
                this.rankNum = rankNum;
            }

            public StudentEntity getStudent() {
                return student;
            }

            public int getRankNum() {
                return rankNum;
            }

            /**
             * A flat record with no behaviour beyond accessors, built from a RankListEntity
             * instance as entry.new StudentEntity(); String fields read null and int fields read 0
             * when never set, and the boolean is_filled_info reads false.
             */
            public class StudentEntity {
                /**
                 * Date and time values such as birthday, register_time, worked_time and addtime
                 * are raw Strings; nothing here parses or checks their format.
                 */
                private String birthday;
                private String education;
                private String code;
                /**
                 * city and county are text fields kept alongside the int city_id and county_id,
                 * with no link between a name and its id.
                 */
                private String city;
                private String nation;
                /**
                 * The image fields medium_img, little_img, big_img and photo are independent
                 * Strings; setting one does not fill any of the others.
                 */
                private String medium_img;
                private String study_group;
                private String county;
                private String register_time;
                /**
                 * An int here, whereas OrgEntity in CommunityTopListBean stores county_id as a
                 * String, so values moved between the two need conversion.
                 */
                private int county_id;
                /**
                 * Its getter is isIs_filled_info, the boolean is-prefix added to the field name,
                 * so the bean property it exposes is is_filled_info.
                 */
                private boolean is_filled_info;
                private String major;
                private String post;
                private String worked_time;
                private String little_img;
                private String job_period;
                private String zzmm;
                /**
                 * id and user_id are separate int fields with separate setters; neither is derived
                 * from the other, and both read 0 if never set.
                 */
                private int id;
                private String gwylb;
                /**
                 * delete_flag is a String, not a boolean, so any check on it is a text comparison
                 * and must handle null.
                 */
                private String delete_flag;
                /**
                 * An int on this record, while the rank entry in CommunityTopListBean keeps credit
                 * as a double, so a value such as 2.5 from there would become 2 if cast to fit
                 * here.
                 */
                private int credit;
                private String email;
                private String big_img;
                private String address;
                /**
                 * A plain int with no range check; any value, negatives included, is stored as
                 * given.
                 */
                private int level;
                private String job_education;
                private String sex;
                private String degree;
                private String mobile;
                private String photo;
                /**
                 * org_ids is a single String next to the int org_id and the String organization;
                 * the three are set independently and nothing keeps them consistent.
                 */
                private String org_ids;
                private String token;
                private String tags;
                private String phone;
                private int user_id;
                /**
                 * province_id and city_id are ints that default to 0 when not set, so 0 cannot be
                 * told apart from an unset id.
                 */
                private int province_id;
                private String zhuanjian;
                private String addtime;
                private int org_id;
                private String organization;
                private String idcard;
                /**
                 * name and NAME are two distinct fields that differ only in letter case; each has
                 * its own accessor pair, and setting one leaves the other unchanged.
                 */
                private String name;
                private String register_period;
                private String invite_code;
                private String region;
                /**
                 * A String, so numeric comparisons on age need the caller to parse it and handle
                 * null.
                 */
                private String age;
                private int city_id;
                private String username;
                /**
                 * getNAME and setNAME expose a property called NAME, because JavaBeans
                 * decapitalisation leaves a name starting with two capitals as it is, while
                 * getName and setName expose name; anything matching property names
                 * case-sensitively treats them as separate keys.
                 */
                private String NAME;

                /**
                 * Placed before the other accessors but behaves like them: it returns NAME only
                 * and never falls back to name.
                 */
                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                public void setBirthday(String birthday) {
                    this.birthday = birthday;
                }

                public void setEducation(String education) {
                    this.education = education;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setNation(String nation) {
                    this.nation = nation;
                }

                public void setMedium_img(String medium_img) {
                    this.medium_img = medium_img;
                }

                public void setStudy_group(String study_group) {
                    this.study_group = study_group;
                }

                public void setCounty(String county) {
                    this.county = county;
                }

                public void setRegister_time(String register_time) {
                    this.register_time = register_time;
                }

                public void setCounty_id(int county_id) {
                    this.county_id = county_id;
                }

                public void setIs_filled_info(boolean is_filled_info) {
                    this.is_filled_info = is_filled_info;
                }

                public void setMajor(String major) {
                    this.major = major;
                }

                public void setPost(String post) {
                    this.post = post;
                }

                public void setWorked_time(String worked_time) {
                    this.worked_time = worked_time;
                }

                public void setLittle_img(String little_img) {
                    this.little_img = little_img;
                }

                public void setJob_period(String job_period) {
                    this.job_period = job_period;
                }

                public void setZzmm(String zzmm) {
                    this.zzmm = zzmm;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setGwylb(String gwylb) {
                    this.gwylb = gwylb;
                }

                public void setDelete_flag(String delete_flag) {
                    this.delete_flag = delete_flag;
                }

                public void setCredit(int credit) {
                    this.credit = credit;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setBig_img(String big_img) {
                    this.big_img = big_img;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setJob_education(String job_education) {
                    this.job_education = job_education;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setDegree(String degree) {
                    this.degree = degree;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public void setOrg_ids(String org_ids) {
                    this.org_ids = org_ids;
                }

                public void setToken(String token) {
                    this.token = token;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setProvince_id(int province_id) {
                    this.province_id = province_id;
                }

                public void setZhuanjian(String zhuanjian) {
                    this.zhuanjian = zhuanjian;
                }

                public void setAddtime(String addtime) {
                    this.addtime = addtime;
                }

                public void setOrg_id(int org_id) {
                    this.org_id = org_id;
                }

                public void setOrganization(String organization) {
                    this.organization = organization;
                }

                public void setIdcard(String idcard) {
                    this.idcard = idcard;
                }

                /**
                 * Sets only the lower-case name field; getNAME still returns whatever setNAME last
                 * stored.
                 */
                public void setName(String name) {
                    this.name = name;
                }

                public void setRegister_period(String register_period) {
                    this.register_period = register_period;
                }

                public void setInvite_code(String invite_code) {
                    this.invite_code = invite_code;
                }

                public void setRegion(String region) {
                    this.region = region;
                }

                public void setAge(String age) {
                    this.age = age;
                }

                public void setCity_id(int city_id) {
                    this.city_id = city_id;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getBirthday() {
                    return birthday;
                }

                public String getEducation() {
                    return education;
                }

                public String getCode() {
                    return code;
                }

                public String getCity() {
                    return city;
                }

                public String getNation() {
                    return nation;
                }

                public String getMedium_img() {
                    return medium_img;
                }

                public String getStudy_group() {
                    return study_group;
                }

                public String getCounty() {
                    return county;
                }

                public String getRegister_time() {
                    return register_time;
                }

                public int getCounty_id() {
                    return county_id;
                }

                /**
                 * Returns false, the boolean default, when setIs_filled_info was never called.
                 */
                public boolean isIs_filled_info() {
                    return is_filled_info;
                }

                public String getMajor() {
                    return major;
                }

                public String getPost() {
                    return post;
                }

                public String getWorked_time() {
                    return worked_time;
                }

                public String getLittle_img() {
                    return little_img;
                }

                public String getJob_period() {
                    return job_period;
                }

                public String getZzmm() {
                    return zzmm;
                }

                public int getId() {
                    return id;
                }

                public String getGwylb() {
                    return gwylb;
                }

                public String getDelete_flag() {
                    return delete_flag;
                }

                public int getCredit() {
                    return credit;
                }

                public String getEmail() {
                    return email;
                }

                public String getBig_img() {
                    return big_img;
                }

                public String getAddress() {
                    return address;
                }

                public int getLevel() {
                    return level;
                }

                public String getJob_education() {
                    return job_education;
                }

                public String getSex() {
                    return sex;
                }

                public String getDegree() {
                    return degree;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getOrg_ids() {
                    return org_ids;
                }

                public String getToken() {
                    return token;
                }

                public String getTags() {
                    return tags;
                }

                public String getPhone() {
                    return phone;
                }

                public int getUser_id() {
                    return user_id;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public String getZhuanjian() {
                    return zhuanjian;
                }

                public String getAddtime() {
                    return addtime;
                }

                public int getOrg_id() {
                    return org_id;
                }

                public String getOrganization() {
                    return organization;
                }

                public String getIdcard() {
                    return idcard;
                }

                /**
                 * Returns the lower-case name field; a value stored via setNAME is not visible
                 * here.
                 */
                public String getName() {
                    return name;
                }

                public String getRegister_period() {
                    return register_period;
                }

                public String getInvite_code() {
                    return invite_code;
                }

                public String getRegion() {
                    return region;
                }

                public String getAge() {
                    return age;
                }

                public int getCity_id() {
                    return city_id;
                }

                /**
                 * username, name and NAME are three independent fields, and none is derived from
                 * another.
                 */
                public String getUsername() {
                    return username;
                }
            }
        }
    }
}
