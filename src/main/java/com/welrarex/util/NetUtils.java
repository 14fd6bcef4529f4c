/*
 * Static network check that is true only when the connectivity service exists and its active
 * network is present and connected.
 */
package com.welrarex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络相关工具类
 */
public class NetUtils {

	/**
	 * The private constructor blocks instances of this static-only class.
	 */
	private NetUtils() {
	}

	/**
	 * 判断网络是否连接
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivity) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (null != info && info.isConnected()) {
				return true;
			}
		}
		return false;
	}
}
