/*
 * Holds one course's status reply as strings: an error code, a message, and selected, collection,
 * praise and download values. All of them are exposed through getters only.
 */
package com.welrarex.bean;

/**
 * <p>Title:CourceDetailStatueBean </p>
 * <p>Description:课程状态 </p>
 */
public class CourceDetailStatueBean {

    /**
     * Kept as text, so checks against it must compare strings rather than numbers.
     */
    private String error_code;
    private String msg;
    private String selected;
    private String collection;
    private String praise;
    private String download;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSelected() {
        return selected;
    }

    public String getCollection() {
        return collection;
    }

    public String getPraise() {
        return praise;
    }

    public String getDownload() {
        return download;
    }
}
