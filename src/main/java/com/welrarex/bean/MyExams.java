/*
 * Wraps the user's exam list, where each entry is a ClazzExam.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:MyExams </p>
 * <p>Description:我的考试列表 </p>
 */
public class MyExams {

    private List<ClazzExam> myExam;

    public List<ClazzExam> getMyExam() {
        return myExam;
    }
}
