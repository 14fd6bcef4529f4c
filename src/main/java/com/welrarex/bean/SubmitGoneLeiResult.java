package com.welrarex.bean;

/**
 * <p>Title:SubmitGoneLeiResult </p>
 * <p>Description:擂台交卷结果 </p>
 */
public class SubmitGoneLeiResult {

    private String error_code;
    private String msg;
    private int totalScore;
    private int rightCount;
    private int rankNum;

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

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getRankNum() {
        return rankNum;
    }

    public void setRankNum(int rankNum) {
        this.rankNum = rankNum;
    }
}
