/*
 * Shows a course through a Head fragment and a VisualizationCourse body. On creation it starts
 * TimerService with the course and student ids, and stores the course's id, uri and title as the
 * last-studied history. onStart rearranges the head so a download text sits left of a share image.
 * onDestroy stops the timer service.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.VisualizationCourse;
import com.welrarex.service.TimerService;
import com.welrarex.sjwsdx.R;

/**
 * 课程详情界面：头部Head，主体VisualizationCourse
 */
public class VisualizationCourseActivity extends BaseActivity {
	private VisualizationCourse mCourse;
	private Head mHead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// getExtras() must be non-null here, since both the service intent and the history block
		// read from it without a check; a missing id is read as 0.
		super.onCreate(savedInstanceState);
		// 后台计时：上报登录学员观看本课程的时间，关闭界面时停止
		startService(new Intent(this, TimerService.class).putExtra("courseid", getIntent().getExtras().getInt("id"))
				.putExtra("studentid", getSharedPreferences("Login", MODE_PRIVATE).getInt("Studentid", 0)));
		// 记下上次学习的课程，首页据此显示"上次学习"
		Bundle extras = getIntent().getExtras();
		// commit writes synchronously, so the history is saved before the activity goes on.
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
		// 右侧文字下载本课程视频，放在分享按钮左边
		mHead.right_text.setText("下载");
		// ALIGN_PARENT_RIGHT is removed first so that LEFT_OF can take effect; with both rules the
		// text would stay pinned to the right edge.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHead.right_text.getLayoutParams();
		params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.LEFT_OF, R.id.show_lesson_rightImage);
		// 右侧图片为分享按钮
		mHead.right_image.setImageResource(R.drawable.course_share);
		mHead.right_image.setVisibility(View.VISIBLE);
		// 课程详情返回前先显示传入的标题
		String title = getIntent().getStringExtra("title");
		// The intent title is only a fallback: a title already set on the head is not overwritten.
		if (TextUtils.isEmpty(mHead.mTitle.getText()) && title != null) {
			mHead.mTitle.setText(title);
		}
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy so the timer service does not outlive the course screen.
		stopService(new Intent(this, TimerService.class));
		super.onDestroy();
	}

	/**
	 * Lets code holding this activity reach the head and change its views.
	 */
	public Head getmHead() {
		return mHead;
	}
}
