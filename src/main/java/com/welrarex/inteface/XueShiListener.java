/*
 * Callback that delivers accumulated study hours as a single XueShiBean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.XueShiBean;

/**
 * 累计学时
 */
public interface XueShiListener {
	void getXueShiData(XueShiBean xueShiBean);
}
