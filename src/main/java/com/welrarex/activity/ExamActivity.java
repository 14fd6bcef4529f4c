package com.welrarex.activity;

import android.app.FragmentTransaction;
import android.os.Handler;
import android.widget.TextView;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.fragment.ClassExerciseFragment;
import com.welrarex.fragment.MyClassExerciseFoot;
import com.welrarex.sjwsdx.R;

import java.util.List;

/**
 * 考试答题（课程考试、我的考试共用）：拿到试卷后显示第一题并倒计时，不即时判对错。
 */
public abstract class ExamActivity extends ClassExerciseActivity {
	// 考试剩余时间（秒）
	private int remainTime;
	private Handler timeHandler = new Handler();
	private Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			if (remainTime > 0) {
				((TextView) findViewById(R.id.show_exam_time)).setText(getCountTime(remainTime));
				remainTime -= 1;
				timeHandler.postDelayed(this, 1000);
			}
		}
	};

	/**
	 * 拿到试卷：显示第一题并开始计时
	 */
	protected void startPaper(ClassExamInfoBase classExamInfoBase) {
		setmClassExamInfoBase(classExamInfoBase);
		List<?> question = classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion();
		for (int i = 0; i < question.size(); i++) {
			getIsMarks().put(i, false);
			getMyAnswers().put(i, null);
		}
		MyClassExerciseFoot foot = (MyClassExerciseFoot) getFragmentManager().findFragmentById(R.id.exam_foot);
		foot.resetTime();
		remainTime = classExamInfoBase.getTestPaper().getLimited_time();
		timeHandler.removeCallbacks(timeRunnable);
		timeHandler.post(timeRunnable);

		ClassExerciseFragment fragment = new ClassExerciseFragment();
		fragment.setClassExamInfoBase(classExamInfoBase);
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
				this, transaction, fragment, fragment, R.id.fragment_place);
		fragmentTransactionExtended.addTransition(2);
		fragmentTransactionExtended.commit();
	}

	@Override
	protected void onDestroy() {
		timeHandler.removeCallbacks(timeRunnable);
		super.onDestroy();
	}

	/**
	 * 秒数转为mm:ss
	 */
	private static String getCountTime(int time) {
		int S = time % 60;
		int M = (time - S) / 60;
		return (M < 10 ? "0" + M : "" + M) + ":" + (S < 10 ? "0" + S : "" + S);
	}
}
