/*
 * Callback that delivers exam instructions as an ExamInstructionBean through getExamInstruction.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ExamInstructionBean;

/**
 * 考试说明
 */
public interface ExamInstructionListener {
	void getExamInstruction(ExamInstructionBean examInstructionBean);
}
