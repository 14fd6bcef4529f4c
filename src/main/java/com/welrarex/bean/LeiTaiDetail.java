/*
 * Describes one arena contest: name, intro, time limit, question count and a times value. All of
 * these can only be read here.
 */
package com.welrarex.bean;

/**
 * <p>Title:LeiTaiDetail </p>
 * <p>Description:擂台详情 </p>
 */
public class LeiTaiDetail {

    private String name;
    private String intro;
    private int limited_time;
    private int question_num;
    private int times;

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public int getTimes() {
        return times;
    }
}
