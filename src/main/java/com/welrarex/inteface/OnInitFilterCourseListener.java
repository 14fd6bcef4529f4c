/*
 * Callback that delivers filtered or searched courses as a list of FilterCourses.
 */
package com.welrarex.inteface;

import com.welrarex.bean.FilterCourses;

import java.util.List;

/**
 * 筛选、搜索出的课程
 */
public interface OnInitFilterCourseListener {
	void getFilterCourse(List<FilterCourses> filterCourses);
}
