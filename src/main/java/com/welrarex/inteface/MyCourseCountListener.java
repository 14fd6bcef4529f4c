/*
 * Callback that delivers the counts of my courses as a MyCourseCountInfo.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourseCountInfo;

/**
 * 我的课程数目
 */
public interface MyCourseCountListener {
	void getMyCourseCountInfo(MyCourseCountInfo myCourseCountInfo);
}
