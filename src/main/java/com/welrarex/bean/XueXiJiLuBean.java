/*
 * Holds a study record: a total online time string and a per-day list of date and online time
 * pairs.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:XueXiJiLuBean </p>
 * <p>Description:学习记录 </p>
 */
public class XueXiJiLuBean {

    private String totalOnlineTime;
    /**
     * Each entry is an inner OnlineListEntity, which is tied to an enclosing XueXiJiLuBean
     * instance.
     */
    private List<OnlineListEntity> onlineList;

    public String getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public List<OnlineListEntity> getOnlineList() {
        return onlineList;
    }

    /** 一天的在线时长 */
    public class OnlineListEntity {

        private String date;
        private String onlineTime;

        public String getDate() {
            return date;
        }

        public String getOnlineTime() {
            return onlineTime;
        }
    }
}
