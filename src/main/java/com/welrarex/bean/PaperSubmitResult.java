package com.welrarex.bean;

/**
 * <p>Title:PaperSubmitResult </p>
 * <p>Description:交卷结果 </p>
 */
public class PaperSubmitResult {

    private String error_code;
    private String msg;
    private String score;
    private String testpaperId;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }

    public void setTestpaperId(String testpaperId) {
        this.testpaperId = testpaperId;
    }
}
