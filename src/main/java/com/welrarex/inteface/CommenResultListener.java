/*
 * Callback that hands over an answer or save-paper result as a string through getCommentResult.
 */
package com.welrarex.inteface;

/**
 * 答题、暂存试卷结果
 */
public interface CommenResultListener {
	void getCommentResult(String result);
}
