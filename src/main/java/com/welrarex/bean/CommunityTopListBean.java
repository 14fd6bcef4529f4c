/*
 * Holds a ranking response as plain mutable objects: the outer object carries msg, error_code and
 * a data block, the data block holds a list of rank entries, and each entry pairs an OrgEntity
 * record with a credit value. All three nested types are non-static inner classes, so an instance
 * at each level can only be created through an instance of the level that encloses it. Every
 * setter stores its argument and every getter returns the stored field, with no validation,
 * copying or computation, so unset references read null and unset numbers read 0.
 */
package com.welrarex.bean;

import java.util.List;

public class CommunityTopListBean {

    /**
     * Response text, returned exactly as set and null if never set.
     */
    private String msg;
    /**
     * Null until setData runs, so code reaching getData().getRankList() must check both steps.
     */
    private DataEntity data;
    /**
     * A String, so success checks are text comparisons; the accessors keep the underscore, giving
     * a bean property literally named error_code.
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
     * Non-static inner class: outside this class it is built as bean.new DataEntity() and keeps an
     * implicit reference to that CommunityTopListBean.
     */
    public class DataEntity {
        private List<RankListEntity> rankList;

        public void setRankList(List<RankListEntity> rankList) {
            // Stores the caller's list itself rather than a copy and never sorts it, so later
            // changes to that list show through getRankList and entries keep the order they were
            // given; a null argument leaves getRankList returning null, which is distinct from an
            // empty list.
            this.rankList = rankList;
        }

        public List<RankListEntity> getRankList() {
            return rankList;
        }

        /**
         * Built as data.new RankListEntity(); unlike the entries in ScoreListBean it carries no
         * rank number field, so any position has to come from its index in rankList.
         */
        public class RankListEntity {
            private OrgEntity org;
            /**
             * A double, so fractional values such as 12.5 are kept as given; reads 0.0 if
             * setCredit was never called.
             */
            private double credit;

            public void setOrg(OrgEntity org) {
                this.org = org;
            }

            public void setCredit(double credit) {
                this.credit = credit;
            }

            public OrgEntity getOrg() {
                return org;
            }

            public double getCredit() {
                return credit;
            }

            /**
             * Built as entry.new OrgEntity(); province_id, city_id and county_id are Strings here,
             * while id, type and pid are ints that read 0 when never set, so 0 cannot be told
             * apart from an unset value.
             */
            public class OrgEntity {
                /**
                 * ids is a String and id an int; they are separate fields with separate accessors,
                 * and setting one never changes the other.
                 */
                private String ids;
                private String email;
                private String address;
                /**
                 * org_type (a String) and type (an int) are likewise independent, with nothing
                 * keeping them in step.
                 */
                private String org_type;
                private String phone;
                private String charger;
                private String intro;
                private String province_id;
                private String city_id;
                private int id;
                private int type;
                private String county_id;
                private String org_no;
                private int pid;
                private String name;

                public void setIds(String ids) {
                    this.ids = ids;
                }

                public void setEmail(String email) {
                    this.email = email;
                }

                public void setAddress(String address) {
                    this.address = address;
                }

                public void setOrg_type(String org_type) {
                    this.org_type = org_type;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setCharger(String charger) {
                    this.charger = charger;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public void setProvince_id(String province_id) {
                    this.province_id = province_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setCounty_id(String county_id) {
                    this.county_id = county_id;
                }

                public void setOrg_no(String org_no) {
                    this.org_no = org_no;
                }

                public void setPid(int pid) {
                    this.pid = pid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIds() {
                    return ids;
                }

                public String getEmail() {
                    return email;
                }

                public String getAddress() {
                    return address;
                }

                public String getOrg_type() {
                    return org_type;
                }

                public String getPhone() {
                    return phone;
                }

                public String getCharger() {
                    return charger;
                }

                public String getIntro() {
                    return intro;
                }

                public String getProvince_id() {
                    return province_id;
                }

                public String getCity_id() {
                    return city_id;
                }

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public String getCounty_id() {
                    return county_id;
                }

                public String getOrg_no() {
                    return org_no;
                }

                public int getPid() {
                    return pid;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
