/*
 * Callback that delivers a course's comments wrapped in one CourseComments object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourseComments;

/**
 * 课程评论列表
 */
public interface CourseCommetListener {
	void getCourseComments(CourseComments courseComments);
}
