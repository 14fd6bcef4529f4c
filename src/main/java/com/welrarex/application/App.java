/*
 * Application subclass that, on start, keeps a static reference to itself for showToast and
 * prepares the Intent for OnlineTimerService. It also opens one editor on the "timer" preferences
 * and initializes Universal Image Loader with default settings.
 */
package com.welrarex.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.welrarex.service.OnlineTimerService;

/**
 * 应用入口：在线计时服务的Intent、计时记录、全局Toast和图片加载初始化
 */
public class App extends Application {
	private static App mApp;
	/** 在线计时服务OnlineTimerService的Intent */
	public Intent intents;
	/** "timer"记录的编辑器，保存在线起止时间 */
	public SharedPreferences.Editor timer_edit;

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
		intents = new Intent(this, OnlineTimerService.class);
		// All users of App share this one editor, and its changes are saved only when a caller
		// runs commit() or apply().
		timer_edit = getSharedPreferences("timer", Context.MODE_PRIVATE).edit();
		// Universal Image Loader（MyFragment的头像）
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/**
	 * Uses the application context, so it works from any component once onCreate has set mApp.
	 */
	public static void showToast(String msg) {
		Toast.makeText(mApp, msg, Toast.LENGTH_SHORT).show();
	}
}
