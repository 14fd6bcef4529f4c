/*
 * Generic response with an error code and a message, both kept as strings.
 */
package com.welrarex.bean;

/**
 * <p>Title:BaseResultBean </p>
 * <p>Description:通用返回结果 </p>
 */
public class BaseResultBean {

    private String error_code;
    private String msg;

    public String getError_code() {
        return error_code;
    }

    public String getMsg() {
        return msg;
    }
}
