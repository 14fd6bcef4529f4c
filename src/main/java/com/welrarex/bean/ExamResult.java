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

    public void setScore(String score) {
        this.score = score;
    }

    public String getTestpaperId() {
        return testpaperId;
    }

    public void setTestpaperId(String testpaperId) {
        this.testpaperId = testpaperId;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }
}
