/*
 * One exam question with a type, title, option strings, correct answer, score, analysis and the
 * user's own answer.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:ClazzExamss </p>
 * <p>Description:一道试题 </p>
 */
public class ClazzExamss {

    private int id;
    /** 1单选 2多选 3判断 */
    private String type;
    private String title;
    /** 选项，如"A.xxx" */
    private List<String> options;
    /** 正确答案，如"A"或"AB" */
    private String answer;
    private int score;
    private String analysis;
    private String myAnswer;

    public int getId() {
        return id;
    }

    /**
     * type holds the numeric code as a String, so compare it with "1", "2" or "3" rather than with
     * ints.
     */
    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getScore() {
        return score;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getMyAnswer() {
        return myAnswer;
    }
}
