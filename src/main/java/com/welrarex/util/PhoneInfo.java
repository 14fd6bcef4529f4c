/*
 * Has no state; its constructor ignores the context and does nothing.
 */
package com.welrarex.util;

import android.content.Context;

/**
 * 手机信息
 */
public class PhoneInfo {

	public PhoneInfo(Context context) {
	}
}
