/*
 * Holds an arena submission reply. The error code is a string, while total score, right answer
 * count and rank are ints.
 */
package com.welrarex.bean;

/**
 * <p>Title:SubmitGoneLeiResult </p>
 * <p>Description:擂台交卷结果 </p>
 */
public class SubmitGoneLeiResult {

    private String error_code;
    private int totalScore;
    private int rightCount;
    private int rankNum;

    public String getError_code() {
        return error_code;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getRightCount() {
        return rightCount;
    }

    public int getRankNum() {
        return rankNum;
    }
}
