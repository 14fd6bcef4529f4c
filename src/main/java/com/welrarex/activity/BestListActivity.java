/*
 * Hosts the ranking list fragment under the shared Head title fragment and sets the header title
 * in onStart.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.BestListFragment;
import com.welrarex.fragment.Head;

public class BestListActivity extends BaseActivity {
	private Head head;
	private BestListFragment fragment;

	@Override
	protected void interfaceControlRoom() {
		head = new Head();
		fragment = new BestListFragment();
	}

	@Override
	public Fragment createHeadView() {
		return head;
	}

	@Override
	public Fragment createBodyView() {
		return fragment;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 初始化头部信息
		head.mTitle.setText("排行榜");
	}

}
