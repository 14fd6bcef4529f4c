/*
 * Holds only the error code returned when one of the user's courses is deleted.
 */
package com.welrarex.bean;

/**
 * <p>Title:MyCourceDeleteResult </p>
 * <p>Description:删除我的课程结果 </p>
 */
public class MyCourceDeleteResult {

    private String error_code;

    public String getError_code() {
        return error_code;
    }
}
