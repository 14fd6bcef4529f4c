/*
 * Describes an exam before it starts: name, time limit, total and pass scores, question count,
 * intro text and a finished flag. All of these can only be read here.
 */
package com.welrarex.bean;

/**
 * <p>Title:ExamInstructionBean </p>
 * <p>Description:考试说明 </p>
 */
public class ExamInstructionBean {

    private String name;
    private int limited_time;
    private int total_score;
    private int pass_score;
    private int question_num;
    private String intro;
    /** "1"已考 */
    private String is_finished;

    public String getName() {
        return name;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public int getTotal_score() {
        return total_score;
    }

    public int getPass_score() {
        return pass_score;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns the raw flag text, which is null when none was assigned. Compare it with "1".equals
     * so a null flag causes no exception.
     */
    public String getIs_finished() {
        return is_finished;
    }
}
