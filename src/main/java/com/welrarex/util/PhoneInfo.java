package com.welrarex.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class PhoneInfo {
	private TelephonyManager telephonyManager;
	private Context cxt;

	public PhoneInfo(Context context) {
		cxt = context;
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
