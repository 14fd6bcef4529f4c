/*
 * Callback that hands over a SubmitGoneLeiResult through its single method, getGongleiResult.
 */
package com.welrarex.inteface;

import com.welrarex.bean.SubmitGoneLeiResult;

/**
 * 攻擂结果
 */
public interface GoneleiResultListener {
	void getGongleiResult(SubmitGoneLeiResult submitGoneLeiResult);
}
