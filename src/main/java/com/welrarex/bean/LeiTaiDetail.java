package com.welrarex.bean;

/**
 * <p>Title:LeiTaiDetail </p>
 * <p>Description:擂台详情 </p>
 */
public class LeiTaiDetail {

    private int id;
    private String name;
    private String intro;
    private int limited_time;
    private int question_num;
    private int times;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getLimited_time() {
        return limited_time;
    }

    public void setLimited_time(int limited_time) {
        this.limited_time = limited_time;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    public int getTimes() {
        return times;
    }
}
