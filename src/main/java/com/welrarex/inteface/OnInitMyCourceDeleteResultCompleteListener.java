/*
 * Callback that delivers the result of deleting courses as a MyCourceDeleteResult object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyCourceDeleteResult;

/**
 * 删除我的课程结果
 */
public interface OnInitMyCourceDeleteResultCompleteListener {
	void getMydeleteInfoResult(MyCourceDeleteResult myCourceDeleteResult);
}
