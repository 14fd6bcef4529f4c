/*
 * Shows the about screen: a title bar whose back control finishes the activity, with its
 * right-hand text hidden, plus the installed version name read from the package manager. onCreate
 * builds all of this once. onRestart starts the service described by the application object's
 * intents field each time the activity returns from the stopped state.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class AboutActivity extends Activity {// 关于

	private TextView show_lesson_title;
	private TextView show_lesson_right_text;
	private TextView mVersionTv;

	/**
	 * 初始化布局
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_about);
		// 蒲公英崩溃收集
		PgyCrashManager.register(this);
		// 设置透明沉浸式通知栏
		final View top_view = (View) findViewById(R.id.view);
		Util.setStatus(this, top_view);

		findViewById(R.id.show_lesson_goback).setOnClickListener(
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		show_lesson_title = (TextView) findViewById(R.id.show_lesson_title);
		show_lesson_right_text = (TextView) findViewById(R.id.show_lesson_right_text);
		show_lesson_title.setText(getResources().getString(R.string.aboutus));
		// GONE hides the text without keeping its space in the title bar.
		show_lesson_right_text.setVisibility(View.GONE);
		//显示软件版本号
		mVersionTv = (TextView) findViewById(R.id.version_tv);
		mVersionTv.setText(getVersion());
	}

	/**
	 * activity返回重启的时候调用
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		App app = (App) getApplication();
		startService(app.intents);
	}

	/**
	 * 获取应用版本信息
	 */
	public String getVersion() {
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			// A versionName of "2.3" becomes "V2.3".
			return "V" + version;
		} catch (Exception e) {
			e.printStackTrace();
			return "V1.0.9";
		}
	}

}
