/*
 * Static external-storage checks: whether the card is mounted, and how many bytes are available on
 * it.
 */
package com.welrarex.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * SD卡相关工具类
 */
public class SDCardUtils {

	private SDCardUtils() {
	}

	/**
	 * 判断SD卡是否可用
	 */
	public static boolean isSDCardEnable() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SD卡的剩余（可用）容量，单位byte；SD卡不可用时返回0
	 */
	public static long getSDCardAllSize() {
		if (isSDCardEnable()) {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
			// The available byte count is blocks times block size, as a long; for example, 1000
			// blocks of 4096 bytes gives 4096000.
			return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
		}
		return 0;
	}
}
