/*
 * Callback that delivers a course list wrapped in one CourseListInfo object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseListInfo;

/**
 * 课程列表
 */
public interface CourseListInfoListener {
	void getCourseListinfo(CourseListInfo courseListInfo);
}
