/*
 * One entry in the user's exam list, with id, name, time window, limit, pass score, finished flag,
 * score and the id of a practice paper.
 */
package com.welrarex.bean;

/**
 * <p>Title:ClazzExam </p>
 * <p>Description:我的考试 </p>
 */
public class ClazzExam {

    private int id;
    private String name;
    private String start_time;
    private String end_time;
    private int limited_time;
    private int pass_score;
    /** "1"已考 */
    private String is_finished;
    private String score;
    /** 练习试卷，0 没有 */
    private int test_paper;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public int getPass_score() {
        return pass_score;
    }

    public String getIs_finished() {
        return is_finished;
    }

    public String getScore() {
        return score;
    }

    /**
     * A test_paper of 0 means there is no practice paper, so check for 0 before using it as an id.
     */
    public int getTest_paper() {
        return test_paper;
    }
}
