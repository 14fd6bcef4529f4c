/*
 * Callback that hands over the result of a cancel request as a plain string.
 */
package com.welrarex.inteface;

/**
 * 取消收藏、点赞结果
 */
public interface CancelStatueListener {
	void getCancelStatueResult(String result);
}
