/*
 * Shows a course list under a Head fragment and picks the title from the "FLAGTYPE" intent extra.
 * The head is kept in a static field, so every instance shares it and each run of
 * interfaceControlRoom replaces it.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyLesson;

public class MyLessonActivity extends BaseActivity {
	private MyLesson mLesson;
	public static Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mLesson = new MyLesson();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mLesson;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 自我提升页设过"编辑"后，返回时右侧文字保持原样
		if (mHead.right_text.getText().length() == 0) {
			setHeadState(mHead, 4);
			mHead.right_text.setVisibility(View.GONE);
		}
		// A missing extra gives -1 and falls to the default title; 0, 1 and 2 select the elective,
		// compulsory and self-improvement titles.
		int flagtype=getIntent().getIntExtra("FLAGTYPE", -1);
		switch (flagtype) {
		case 0:
			mHead.mTitle.setText("选修课程");
			break;
		case 1:
			mHead.mTitle.setText("必修课程");
			break;
		case 2:
			mHead.mTitle.setText("自我提升");
			break;
		default:
			mHead.mTitle.setText("我的课程");
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

}
