/*
 * Static helpers that read and write strings in the app-private SharedPreferences file "config";
 * getString returns defValue when the key is absent.
 */
package com.welrarex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存（SharedPreferences "config"）
 */
public class CacheUtils {
	private static final String NAME = "config";

	public static String getString(Context context, String key, String defValue) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
		// commit writes on the calling thread before returning.
		sp.edit().putString(key, value).commit();
	}
}
