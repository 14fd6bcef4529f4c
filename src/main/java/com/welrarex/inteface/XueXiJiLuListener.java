/*
 * Callback that delivers recent study records as a single XueXiJiLuBean.
 */
package com.welrarex.inteface;

import com.welrarex.bean.XueXiJiLuBean;

/**
 * 最近学习记录
 */
public interface XueXiJiLuListener {
	void getXueXiJiLuData(XueXiJiLuBean xueXiJiLuBean);
}
