/*
 * Holds an exam's score, test paper id and used time. All three are strings and can only be read
 * here.
 */
package com.welrarex.bean;

/**
 * <p>Title:ExamResult </p>
 * <p>Description:考试成绩 </p>
 */
public class ExamResult {

    private String score;
    private String testpaperId;
    /** 用时(秒) */
    private String usedTime;

    public String getScore() {
        return score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }

    public String getUsedTime() {
        return usedTime;
    }
}
