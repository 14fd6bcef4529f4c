/*
 * Callback that delivers course names as a CourseInformationBean through getCourses2.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseInformationBean;

/**
 * 课程名称
 */
public interface OnInitCourseInformationBeanCompleteListener {
	void getCourses2(CourseInformationBean courseInformationBean);
}
