package com.welrarex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.VisualizationCourse;
import com.welrarex.sjwsdx.R;

/**
 * 课程详情界面：头部Head，主体VisualizationCourse
 */
public class VisualizationCourseActivity extends BaseActivity {
	private VisualizationCourse mCourse;
	private Head mHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 记下上次学习的课程，首页据此显示"上次学习"
		Bundle extras = getIntent().getExtras();
		getSharedPreferences("play", MODE_PRIVATE).edit().putBoolean("history", true)
				.putInt("history_id", extras.getInt("id"))
				.putString("history_url", extras.getString("uri"))
				.putString("history_name", extras.getString("title")).commit();
	}

	@Override
	protected void interfaceControlRoom() {
		mCourse = new VisualizationCourse();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mCourse;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 4);
		mHead.right_text.setVisibility(View.GONE);
		// 右侧图片为分享按钮
		mHead.right_image.setImageResource(R.drawable.course_share);
		mHead.right_image.setVisibility(View.VISIBLE);
		// 课程详情返回前先显示传入的标题
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(mHead.mTitle.getText()) && title != null) {
			mHead.mTitle.setText(title);
		}
	}

	public Head getmHead() {
		return mHead;
	}
}
