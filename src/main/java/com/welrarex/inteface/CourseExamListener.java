/*
 * Callback that delivers a practice or exam paper as a ClassExamInfoBase.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassExamInfoBase;

/**
 * 练习、考试试卷
 */
public interface CourseExamListener {
	void getCourseExamInfo(ClassExamInfoBase classExamInfoBase);
}
