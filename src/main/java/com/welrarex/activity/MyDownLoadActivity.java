/*
 * Hosts the MyDownLoad body under a Head fragment and makes the head's right text an edit toggle
 * for the download list. Unlike the detail screen, the toggle works whatever the list holds. The
 * fragment's GetBoolean callback can put the label back to "编辑".
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class MyDownLoadActivity extends BaseActivity {
	private MyDownLoad myDownLoad;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		myDownLoad = new MyDownLoad();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return myDownLoad;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);
		mHead.right_text.setText("编辑");
		mHead.mTitle.setText("我的下载");
		// The download state view is made visible each time this screen starts.
		myDownLoad.download_state.setVisibility(View.VISIBLE);
		mHead.right_text.setOnClickListener(this);
		myDownLoad.setGetBoolean(new MyDownLoad.GetBoolean() {
			@Override
			public void getboolean(Boolean b) {
				if (b) {
					mHead.right_text.setText("编辑");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_lesson_right_text:
			if (mHead.right_text.getText().equals("编辑")) {
				mHead.right_text.setText("取消");
				myDownLoad.ListAdapter2.setIsEdit(true);
			} else {
				mHead.right_text.setText("编辑");
				myDownLoad.ListAdapter2.setSelectNoEdit();
			}
			// Util.switchView receives the bottom bar on every click, whichever way the label
			// changed.
			Util.switchView(myDownLoad.mbottom_LL);
			myDownLoad.ListAdapter2.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
