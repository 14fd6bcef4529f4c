/*
 * Bottom bar of the exercise screen that moves between questions, saves the paper and submits it.
 * All of this goes through the host ClassExerciseActivity, from which it reads the current
 * question fragment, the question count and the answered pages. It also times the attempt:
 * startTime is set when the view is created and can be reset, and the elapsed seconds are sent
 * with both save and submit. A successful submit opens the result screen with the score and time,
 * then finishes the exercise activity.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.bean.PaperSubmitResult;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.PaperSubmitListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;
import com.welrarex.widget.CustomDialog;

/**
 * 答题底部栏：上一题、下一题、暂存、交卷
 */
public class MyClassExerciseFoot extends Fragment implements View.OnClickListener {
	private RelativeLayout mSaveRL;
	private Button mPrevious, mNext, mSave, mSubmit;
	// 开始答题的时间，用来计算用时
	private long startTime;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_class_exercise_foot, container, false);
		mSaveRL = (RelativeLayout) view.findViewById(R.id.foot_save_RL);
		mPrevious = (Button) view.findViewById(R.id.foot_previous_btn);
		mNext = (Button) view.findViewById(R.id.foot_next_btn);
		mSave = (Button) view.findViewById(R.id.foot_save_btn);
		mSubmit = (Button) view.findViewById(R.id.foot_submit_btn);
		mPrevious.setOnClickListener(this);
		mNext.setOnClickListener(this);
		mSave.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		startTime = SystemClock.elapsedRealtime();
		return view;
	}

	public View getmSaveRL() {
		return mSaveRL;
	}

	/**
	 * 从现在开始计算用时
	 */
	public void resetTime() {
		startTime = SystemClock.elapsedRealtime();
	}

	/**
	 * 已用时间（秒）
	 */
	public int getUsedTime() {
		// Whole seconds, truncated: 59999 ms elapsed gives 59.
		return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
	}

	@Override
	public void onClick(View v) {
		// Works only inside ClassExerciseActivity; in any other host the cast throws.
		ClassExerciseActivity activity = (ClassExerciseActivity) getActivity();
		ClassExerciseFragment current = activity.getCurrentFragment();
		// Number of questions in the paper. Pages are 0-based, so valid pages run from 0 to
		// size-1.
		int size = activity.getmClassExamInfoBase().getTestPaper().getQuestionAbout().getQuestions()
				.getQuestion().size();
		switch (v.getId()) {
		case R.id.foot_previous_btn:
			if (current.getPage() <= 0) {
				Toast.makeText(activity, "已经是第一题了", Toast.LENGTH_SHORT).show();
			} else {
				activity.switchToPage(current.getPage() - 1, current);
			}
			break;
		case R.id.foot_next_btn:
			// With 10 questions page 9 is the last: 9 + 1 >= 10, so the toast is shown instead of
			// moving on.
			if (current.getPage() + 1 >= size) {
				Toast.makeText(activity, "已经是最后一题了", Toast.LENGTH_SHORT).show();
			} else {
				activity.switchToPage(current.getPage() + 1, current);
			}
			break;
		case R.id.foot_save_btn:
			savePaper(activity);
			break;
		case R.id.foot_submit_btn:
			showSubmitDialog(activity, size);
			break;
		}
	}

	/**
	 * 暂存试卷
	 */
	private void savePaper(final ClassExerciseActivity activity) {
		NetWork netWork = new NetWork();
		netWork.savePaper(getStudentId(activity), activity.getmClassExamInfoBase().getTestPaper().getId(),
				getUsedTime());
		netWork.setCommenResultListener(new CommenResultListener() {
			@Override
			public void getCommentResult(String result) {
				// The save result is only logged; the same toast is shown for any result
				// delivered.
				LogUtil.i("暂存试卷结果：" + result);
				Toast.makeText(activity, "试卷已保存", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void showSubmitDialog(final ClassExerciseActivity activity, int size) {
		// Unanswered count is the question count minus the entries in the activity's page list.
		// For example, 10 questions and 7 entries report 3 unanswered; at zero or below the plain
		// confirmation is shown.
		int unAnswered = size - activity.getPageList().size();
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setMessage(unAnswered > 0 ? "还有" + unAnswered + "道题未作答，确定交卷么?" : "确定交卷么?");
		builder.setTitle("提示");
		// The positive button is labelled cancel and only dismisses; the negative button confirms
		// and submits.
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				submitPaper(activity);
			}
		});
		builder.create().show();
	}

	/**
	 * 交卷，由服务器判分后显示成绩
	 */
	private void submitPaper(final ClassExerciseActivity activity) {
		// Time and paper id are captured before the request, so the result shows the time at
		// submission, not at response.
		final int usedTime = getUsedTime();
		final int testpaperId = activity.getmClassExamInfoBase().getTestPaper().getId();
		// Disabled while the request is pending so a second tap cannot submit again. It is
		// re-enabled in the callback whether the submit succeeded or failed.
		mSubmit.setEnabled(false);
		NetWork netWork = new NetWork();
		netWork.submitPaper(getStudentId(activity), testpaperId, usedTime);
		netWork.setPaperSubmitListener(new PaperSubmitListener() {
			@Override
			public void getPaperSubmitResult(PaperSubmitResult paperSubmitResult) {
				mSubmit.setEnabled(true);
				// Only an error code of "0" counts as success; anything else shows a toast and
				// stays on the paper.
				if (!"0".equals(paperSubmitResult.getError_code())) {
					Toast.makeText(activity, "交卷失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(activity, TestResult.class);
				// Extras read by TestResult: the score, the used seconds as a string, and the
				// paper id taken from the response.
				intent.putExtra("datika", "1");
				intent.putExtra("score", paperSubmitResult.getScore());
				intent.putExtra("usedTime", "" + usedTime);
				intent.putExtra("testpaper_id", paperSubmitResult.getTestpaperId());
				activity.startActivity(intent);
				activity.finish();
			}
		});
	}

	/**
	 * Reads "Studentid" from the Login preferences, or -1 when none is stored.
	 */
	private int getStudentId(Context context) {
		return context.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("Studentid", -1);
	}
}
