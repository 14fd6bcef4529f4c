/*
 * Holds a paper submission reply: error code, score and test paper id, all stored as strings.
 */
package com.welrarex.bean;

/**
 * <p>Title:PaperSubmitResult </p>
 * <p>Description:交卷结果 </p>
 */
public class PaperSubmitResult {

    private String error_code;
    private String score;
    private String testpaperId;

    public String getError_code() {
        return error_code;
    }

    public String getScore() {
        return score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }
}
