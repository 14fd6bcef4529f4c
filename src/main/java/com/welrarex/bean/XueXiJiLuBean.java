package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:XueXiJiLuBean </p>
 * <p>Description:学习记录 </p>
 */
public class XueXiJiLuBean {

    private String totalOnlineTime;
    private List<OnlineListEntity> onlineList;

    public String getTotalOnlineTime() {
        return totalOnlineTime;
    }

    public void setTotalOnlineTime(String totalOnlineTime) {
        this.totalOnlineTime = totalOnlineTime;
    }

    public List<OnlineListEntity> getOnlineList() {
        return onlineList;
    }

    public void setOnlineList(List<OnlineListEntity> onlineList) {
        this.onlineList = onlineList;
    }

    /** 一天的在线时长 */
    public class OnlineListEntity {

        private String date;
        private String onlineTime;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }
    }
}
