/*
 * Callback that delivers the signed-in user's data as a LoginInf object.
 */
package com.welrarex.inteface;

import com.welrarex.bean.LoginInf;

/**
 * 登录信息
 */
public interface OnInitLoginInfCompleteListener {
	void getuserInf(LoginInf loginInf);
}
