/*
 * Callback that delivers an exam score as an ExamResult through getExamResultInfo.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ExamResult;

/**
 * 考试成绩
 */
public interface OnInitExamResultListener {
	void getExamResultInfo(ExamResult examResult);
}
