/*
 * Shows the "我的学习" screen: a Head fragment over a MyLearnFragment body, both built in
 * interfaceControlRoom and returned by the create methods.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyLearnFragment;

public class MyLearningActivity extends BaseActivity {
	private Head mHead;
	private MyLearnFragment mLearn;

	@Override
	protected void interfaceControlRoom() {
		mLearn = new MyLearnFragment();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mLearn;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Unlike the sibling screens, this one does not call setHeadState, so only the title
		// changes.
		mHead.mTitle.setText("我的学习");
	}
}
