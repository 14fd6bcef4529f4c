/*
 * Hosts a Head fragment above a TraniningClassDeatailFragment through BaseActivity's head and body
 * hooks. The head's title is set once the activity starts.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.TraniningClassDeatailFragment;

/**
 * 课堂详情；TraniningClassDeatailFragment 读本页的 int 参数 roomId
 */
public class TraniningClassDeatailActivity extends BaseActivity {
	private Head mHead;
	private TraniningClassDeatailFragment mDetail;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mDetail = new TraniningClassDeatailFragment();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mDetail;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Set in onStart, so the Head fragment's mTitle must already exist by the time the
		// activity starts.
		mHead.mTitle.setText("课堂详情");
	}
}
