/*
 * Holds an arena's questions as ClazzExamss items, together with the time limit for answering
 * them.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:LeiTaiTest </p>
 * <p>Description:擂台试题 </p>
 */
public class LeiTaiTest {

    private int limited_time;
    private List<ClazzExamss> question;

    public int getLimited_time() {
        return limited_time;
    }

    public List<ClazzExamss> getQuestion() {
        return question;
    }
}
