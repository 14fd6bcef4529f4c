/*
 * Shows the in-progress download list titled "正在下载", using the MyCollect fragment as its body
 * under a Head fragment. The head's right text toggles edit mode on the fragment's adapter, and
 * its label is the only record of the mode. MyCollect's GetBooleanc callback can reset that label
 * to "编辑".
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyCollect;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

public class MyDownLoadingActivity extends BaseActivity {
	private MyCollect mCollect;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mCollect = new MyCollect();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mCollect;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);
		mHead.right_text.setText("编辑");
		mHead.mTitle.setText("正在下载");
		// This dereferences mCollect.ListAdapter2, so the fragment must have created its adapter
		// before this activity's onStart runs.
		mCollect.ListAdapter2.isShowDownLoadStateImage = true;
		mHead.right_text.setOnClickListener(this);
		mCollect.setGetBooleanc(new MyCollect.GetBooleanc() {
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
				mCollect.ListAdapter2.setIsEdit(true);
			} else {
				mHead.right_text.setText("编辑");
				mCollect.ListAdapter2.setSelectNoEdit();
			}
			Util.switchView(mCollect.mbottom_LL);
			mCollect.ListAdapter2.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
