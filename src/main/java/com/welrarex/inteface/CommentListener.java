/*
 * Callback that hands over a course comment's outcome as a plain string.
 */
package com.welrarex.inteface;

/**
 * 课程评论结果
 */
public interface CommentListener {
	void getCommentResult(String result);
}
