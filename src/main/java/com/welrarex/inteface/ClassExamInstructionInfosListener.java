/*
 * Callback that delivers a class exam's instructions as a ClassExamInstructionInfo.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInstructionInfo;

/**
 * 班级考试说明
 */
public interface ClassExamInstructionInfosListener {
	void getClassExamInfo(ClassExamInstructionInfo classExamInstructionInfo);
}
