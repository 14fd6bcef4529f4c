/*
 * One-method contract that takes head and body fragments plus the activity hosting them.
 */
package com.welrarex.inteface;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 把头部和主体Fragment放进页面
 */
public interface ILink {
	public void link(Fragment headView, Fragment bodyView, Activity mActivity);
}
