/*
 * Callback that delivers the outcome of a paper submission as a PaperSubmitResult.
 */
package com.welrarex.inteface;

import com.welrarex.bean.PaperSubmitResult;

/**
 * 提交试卷结果
 */
public interface PaperSubmitListener {
	void getPaperSubmitResult(PaperSubmitResult paperSubmitResult);
}
