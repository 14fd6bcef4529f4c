/*
 * Callback that delivers the course category tree as one LeftInfo object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

/**
 * 课程分类列表
 */
public interface LeftInfoListener {
	void getLeftInfo(LeftInfo leftInfo);
}
