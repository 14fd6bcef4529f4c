/*
 * Callback that delivers one ClassCommentDetails holding a class's comment list.
 */
package com.welrarex.inteface;

import com.welrarex.bean.ClassCommentDetails;

/**
 * 班级评论列表
 */
public interface ClassCommentInfosListener {
	void getClassCommentInfosResult(ClassCommentDetails classCommentDetails);
}
