/*
 * Callback that delivers a course's selected, collected and liked state as one bean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.CourceDetailStatueBean;

/**
 * 课程详情的选课、收藏、点赞状态
 */
public interface CourseStatuesListener {
	void getCourseStatuesInfo(CourceDetailStatueBean courceDetailStatueBean);
}
