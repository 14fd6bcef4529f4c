/*
 * Callback that hands over the result of sending feedback as a string.
 */
package com.welrarex.inteface;

/**
 * 意见反馈结果
 */
public interface FeedbackListener {
	void getFeedback(String result);
}
