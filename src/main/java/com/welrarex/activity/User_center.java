/*
 * Hosts a Head fragment above a MyFragment through BaseActivity's head and body hooks, and sets
 * the head title in onStart.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyFragment;

/**
 * 个人中心：Head 加 MyFragment
 */
public class User_center extends BaseActivity {
	private Head mHead;
	private MyFragment mMyFragment;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mMyFragment = new MyFragment();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mMyFragment;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Relies on the Head fragment's mTitle already being created when onStart runs.
		mHead.mTitle.setText("个人中心");
	}
}
