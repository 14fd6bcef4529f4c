/*
 * Second callback that delivers a LeftInfo, separate from LeftInfoListener but with the same
 * method shape.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LeftInfo;

/**
 * 课程分类列表（新）
 */
public interface LeftInfoListener2 {
	void getLeftInfo(LeftInfo leftInfo);
}
