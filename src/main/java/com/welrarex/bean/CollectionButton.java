/*
 * Carries an error code and a message as strings, the same two fields as BaseResultBean.
 */
package com.welrarex.bean;

/**
 * <p>Title:CollectionButton </p>
 * <p>Description:选课、收藏、点赞结果 </p>
 */
public class CollectionButton {

    private String error_code;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
