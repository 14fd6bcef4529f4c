/*
 * Callback through which NetWork.getMyCourseData results reach MyLessonDetail as a course list.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourseInfo;

import java.util.List;

/**
 * 我的课程
 */
public interface OnInitMyCourseInfoCompleteListener {
	void getMyCourseInfo(List<MyCourseInfo> myCourseInfos);
}
