/*
 * Turns an activity into the shared page shell. common stores the activity as the context. For a
 * BaseActivity it also locks portrait, installs the base layout, hides the action bar on newer
 * SDKs and fills the base class's inflater, resources and fragment manager. startActivity depends
 * on that stored context. The create…View methods return null for every slot.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.inteface.ICommon;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;

/**
 * 基础通用实现
 *
 */
public class FirstCommon implements ICommon{

	public Context con;

	@Override
	public void common(Activity mActivity) {
		// con is set only here, and startActivity reads it, so common must run before
		// startActivity.
		con = mActivity;
		if (mActivity instanceof BaseActivity) {
			BaseActivity mbase = (BaseActivity) mActivity;

			// 设置屏幕方向为竖向
			mbase.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			// 设置页面基本布局，即HEAD - BODY - FOOT
			mbase.setContentView(R.layout.activity_base);
			LogUtil.i("当前sdk版本="+android.os.Build.VERSION.SDK_INT);
			// getActionBar exists only from API 11, so older devices skip this call.
			if (android.os.Build.VERSION.SDK_INT > 10) {
				mbase.getActionBar().hide();	//隐藏标题
			}

			/**
			 * 以下为基类的内容初始化
			 */
			mbase.mLayoutInflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A non-BaseActivity gets only con set and keeps its own layout and orientation.
			mbase.mResources = con.getResources();
			mbase.mFragmentManager = mbase.getSupportFragmentManager();
		}
	}	
	/**
	 * 设置半透明状态栏和虚拟按键栏
	 */
	private void hideNavigationBar(Activity mbase) {
		// KITKAT is API 19, so below that level the method does nothing. Passing the same value as
		// both flag and mask turns that bit on and leaves other window flags alone.
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			Window window = mbase.getWindow();
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
	}

	@Override
	public void startActivity(Class TotalActivity) {
		// con is the activity itself, so no new-task flag is needed. If common never ran, con is
		// null and this call throws.
		Intent intent = new Intent(con,TotalActivity);
		con.startActivity(intent);
	}

	@Override
	public Fragment createHeadView() {
		// FirstLink.link skips a null fragment and leaves that container unchanged.
		return null;
	}

	@Override
	public Fragment createBodyView() {
		return null;
	}

	@Override
	public Fragment createFootView() {
		return null;
	}

	@Override
	public void HideView(View view) {
		// GONE also removes the view from layout, unlike INVISIBLE.
		view.setVisibility(View.GONE);
	}

	@Override
	public void ShowView(View view) {
		view.setVisibility(View.VISIBLE);
	}
}
