/*
 * Callback that delivers the password-change response, typed as a HotSearchBean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.HotSearchBean;

/**
 * 修改密码结果
 */
public interface OnInitEditPwdResponseCompleteListener {
	void getEditPwdResponse(HotSearchBean hotSearchBean);
}
