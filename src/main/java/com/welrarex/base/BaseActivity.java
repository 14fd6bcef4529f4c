/*
 * Base FragmentActivity that builds each screen in a fixed order. FirstCommon sets up shared
 * fields, the subclass prepares its fragments in interfaceControlRoom, FirstLink places the head
 * and body fragments, and an optional foot fragment is added into base_foot. Subclasses override
 * the create*View methods to supply fragments; the defaults return null. setHeadState switches the
 * visibility of the Head widgets for two known layouts.
 */
package com.welrarex.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.welrarex.fragment.Head;
import com.welrarex.interfaceentity.FirstCommon;
import com.welrarex.interfaceentity.FirstLink;
import com.welrarex.sjwsdx.R;

/**
 * Activity基类：HEAD - BODY - FOOT 三段布局（activity_base），
 * 由FirstCommon初始化基本内容，FirstLink放入头部和主体Fragment
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/** 以下由FirstCommon填充 */
	public LayoutInflater mLayoutInflater;
	public Resources mResources;
	public FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new FirstCommon().common(this);
		// Must run before the create*View calls below, so their fragments exist when they are
		// requested.
		interfaceControlRoom();
		new FirstLink().link(createHeadView(), createBodyView(), this);
		Fragment foot = createFootView();
		// The foot container is shown only when a subclass returns a foot fragment, and
		// mFragmentManager must be non-null by this point.
		if (foot != null) {
			findViewById(R.id.base_foot).setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction().replace(R.id.base_foot, foot, "Foot").commit();
		}
	}

	/**
	 * 创建头部、主体、底部Fragment之前调用，子类在这里实例化它们
	 */
	protected abstract void interfaceControlRoom();

	public Fragment createHeadView() {
		return null;
	}

	public Fragment createBodyView() {
		return null;
	}

	public Fragment createFootView() {
		return null;
	}

	public void initData() {
	}

	/**
	 * 设置头部各控件的显示状态
	 * 2：标题 + 右侧文字，隐藏返回键；4：返回键 + 标题 + 右侧文字；右侧图片均隐藏
	 */
	public void setHeadState(Head mHead, int state) {
		// Any state other than 2 or 4 leaves every Head view as it was.
		switch (state) {
		case 2:
			mHead.mGoback.setVisibility(View.GONE);
			mHead.mTitle.setVisibility(View.VISIBLE);
			mHead.right_text.setVisibility(View.VISIBLE);
			mHead.right_image.setVisibility(View.GONE);
			break;
		case 4:
			mHead.mGoback.setVisibility(View.VISIBLE);
			mHead.mTitle.setVisibility(View.VISIBLE);
			mHead.right_text.setVisibility(View.VISIBLE);
			mHead.right_image.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Overload that takes the target activity class and starts it with no extras.
	 */
	public void startActivity(Class TotalActivity) {
		Intent intent = new Intent(this, TotalActivity);
		startActivity(intent);
	}

	/**
	 * 退出当前页面
	 */
	public void exit() {
		finish();
	}

	@Override
	public void onClick(View v) {

	}
}
