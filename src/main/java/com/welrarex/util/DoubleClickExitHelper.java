package com.welrarex.util;

import android.app.Activity;

/**
 * 双击退出
 */
public class DoubleClickExitHelper {
	private final Activity mActivity;

	public DoubleClickExitHelper(Activity activity) {
		mActivity = activity;
	}
}
