/*
 * Has no state; its constructor ignores the activity and does nothing.
 */
package com.welrarex.util;

import android.app.Activity;

/**
 * 双击退出
 */
public class DoubleClickExitHelper {

	public DoubleClickExitHelper(Activity activity) {
	}
}
