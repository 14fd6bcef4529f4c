/*
 * Contract for pages built from head, body and foot fragments, plus helpers for starting an
 * activity and for hiding or showing a view.
 */
package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 页面基础通用接口
 */
public interface ICommon {
	//初始化页面基本内容
	public void common(Activity mActivity);
	public void startActivity(Class TotalActivity);
	public Fragment createHeadView();
	public Fragment createBodyView();
	public Fragment createFootView();
	public void HideView(View view);
	public void ShowView(View view);
}
