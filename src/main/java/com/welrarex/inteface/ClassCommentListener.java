/*
 * Callback that hands over the outcome of posting a class comment as a string.
 */
package com.welrarex.inteface;

/**
 * 班级评论结果
 */
public interface ClassCommentListener {
	void getClassCommentResult(String result);
}
