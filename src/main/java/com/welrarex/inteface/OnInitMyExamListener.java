/*
 * Callback that delivers the user's exams as a list of ClazzExam.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClazzExam;

import java.util.List;

/**
 * 我的考试
 */
public interface OnInitMyExamListener {
	void getexam(List<ClazzExam> clazzExams);
}
