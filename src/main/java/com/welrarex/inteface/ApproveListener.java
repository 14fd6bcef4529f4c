/*
 * Single-method callback that hands over a like request's result as a string.
 */
package com.welrarex.inteface;

/**
 * 点赞结果
 */
public interface ApproveListener {
	void getApproveInfo(String result);
}
