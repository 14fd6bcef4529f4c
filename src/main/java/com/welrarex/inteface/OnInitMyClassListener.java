/*
 * Callback that delivers the user's classes as a list of MyClassBeans.
 */
package com.welrarex.inteface;

import com.welrarex.bean.MyClassBeans;

import java.util.List;

/**
 * 我的班级
 */
public interface OnInitMyClassListener {
	void getclass(List<MyClassBeans> myClassBeans);
}
