/*
 * Holds six course counts, split by finished and unfinished and by the Zi, Bi and Xuan groups,
 * each stored as a String behind a plain getter and setter. Nothing parses the values, so a caller
 * doing arithmetic must convert them and handle null for any field never set.
 */
package com.welrarex.bean;

/**
 * <p>Title:MyCourseCountInfo </p>
 * <p>Description:我的课程个数模型 </p>
 */
public class MyCourseCountInfo {

    private String finishedZi;
    private String unfinishedZi;
    private String finishedBi;
    private String finishedXuan;
    /**
     * The Zi pair uses getUnfinishedZi while the Bi and Xuan pairs use getUnFinishedBi and
     * getUnFinishedXuan, so the exposed property names differ in letter case and must be matched
     * exactly.
     */
    private String unFinishedBi;
    private String unFinishedXuan;

    public String getFinishedZi() {
        return finishedZi;
    }

    public void setFinishedZi(String finishedZi) {
        this.finishedZi = finishedZi;
    }

    public String getUnfinishedZi() {
        return unfinishedZi;
    }

    public void setUnfinishedZi(String unfinishedZi) {
        this.unfinishedZi = unfinishedZi;
    }

    public String getFinishedBi() {
        return finishedBi;
    }

    public void setFinishedBi(String finishedBi) {
        this.finishedBi = finishedBi;
    }

    public String getFinishedXuan() {
        return finishedXuan;
    }

    public void setFinishedXuan(String finishedXuan) {
        this.finishedXuan = finishedXuan;
    }

    public String getUnFinishedBi() {
        return unFinishedBi;
    }

    public void setUnFinishedBi(String unFinishedBi) {
        this.unFinishedBi = unFinishedBi;
    }

    public String getUnFinishedXuan() {
        return unFinishedXuan;
    }

    public void setUnFinishedXuan(String unFinishedXuan) {
        this.unFinishedXuan = unFinishedXuan;
    }
}
