/*
 * Settings screen: onClick handles each tap by closing the screen, opening another screen,
 * clearing the stored search history, or asking before logging out. Logging out is the only
 * multi-step path. It runs from the dialog's confirm button and goes through logout(), which turns
 * off auto-login, stops the App's service and signals other screens before the login page opens.
 */
package com.welrarex.zhongqing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.AboutActivity;
import com.welrarex.activity.AppDownloadActivity;
import com.welrarex.activity.EditPassWordActivity;
import com.welrarex.activity.LogInActivity;
import com.welrarex.activity.ResetPassWordActivity;
import com.welrarex.application.App;
import com.welrarex.constants.Constant;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.CacheUtils;
import com.welrarex.widget.CustomDialog;

/**
 * 设置：修改密码、意见反馈、应用下载、关于我们、清除缓存、退出登录
 */
public class SettingActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android throws if a window feature is
		// requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		((TextView) findViewById(R.id.show_lesson_title)).setText("设置");
		// One listener serves the back arrow and all six setting rows, and onClick tells them
		// apart by view id.
		findViewById(R.id.show_lesson_goback).setOnClickListener(this);
		findViewById(R.id.setting_edit_password).setOnClickListener(this);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_app_download).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.setting_clear_cache).setOnClickListener(this);
		findViewById(R.id.setting_logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_lesson_goback:
			finish();
			break;
		case R.id.setting_edit_password:
			startActivity(new Intent(this, EditPassWordActivity.class));
			break;
		case R.id.setting_feedback:
			// 意见反馈的表单在ResetPassWordActivity里
			startActivity(new Intent(this, ResetPassWordActivity.class));
			break;
		case R.id.setting_app_download:
			startActivity(new Intent(this, AppDownloadActivity.class));
			break;
		case R.id.setting_about:
			startActivity(new Intent(this, AboutActivity.class));
			break;
		case R.id.setting_clear_cache:
			// 清除搜索历史
			CacheUtils.putString(this, "search", "");
			Toast.makeText(this, "缓存已清除", Toast.LENGTH_SHORT).show();
			break;
		case R.id.setting_logout:
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("确定要退出登录?");
			builder.setTitle("提示");
			// The positive button carries the cancel label and only closes the dialog; logging out
			// hangs on the negative button below.
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					logout();
				}
			});
			builder.create().show();
			break;
		}
	}

	/**
	 * 退出登录：不再自动登录，停止在线计时，关闭主界面后回到登录页
	 */
	private void logout() {
		// commit() writes synchronously, so the flag is already stored when the login screen
		// appears.
		getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("autologin", false).commit();
		// stopService matches the service by the component in the Intent held on App.
		stopService(((App) getApplication()).intents);
		// Screens registered for Constant.ACTIVITY_FINISH receive this and can close themselves.
		sendBroadcast(new Intent(Constant.ACTIVITY_FINISH));
		startActivity(new Intent(this, LogInActivity.class));
		// Finishing last takes this screen off the back stack behind the login page.
		finish();
	}
}
