/*
 * Drives a fetched exam paper on the answer screen inherited from ClassExerciseActivity.
 * Subclasses call startPaper once they have a paper. startPaper resets the per-question mark and
 * answer state, restarts the foot timer and the handler-posted runnable using the paper's time
 * limit, then shows the paper in a ClassExerciseFragment. onDestroy stops the runnable.
 */
package com.welrarex.activity;

import android.app.FragmentTransaction;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.fragment.ClassExerciseFragment;
import com.welrarex.fragment.MyClassExerciseFoot;
import com.welrarex.sjwsdx.R;

import java.util.List;

/**
 * 考试答题（课程考试、我的考试共用）：拿到试卷后显示第一题并倒计时，不即时判对错。
 */
public class ExamActivity extends ClassExerciseActivity {

	/**
	 * 拿到试卷：显示第一题并开始计时
	 */
	protected void startPaper(ClassExamInfoBase classExamInfoBase) {
		// Every index from 0 to size-1 gets an unmarked flag and a null answer. For a 5-question
		// paper that is keys 0..4, which overwrites whatever an earlier attempt left at those
		// indices.
		setmClassExamInfoBase(classExamInfoBase);
		List<?> question = classExamInfoBase.getTestPaper().getQuestionAbout().getQuestions().getQuestion();
		for (int i = 0; i < question.size(); i++) {
			getIsMarks().put(i, false);
			getMyAnswers().put(i, null);
		}
		// The cast assumes R.id.exam_foot holds a MyClassExerciseFoot; if the fragment is absent,
		// findFragmentById returns null and resetTime throws.
		MyClassExerciseFoot foot = (MyClassExerciseFoot) getFragmentManager().findFragmentById(R.id.exam_foot);
		foot.resetTime();
		// 用练习的倒计时
		time = classExamInfoBase.getTestPaper().getLimited_time();
		isFirst = false;
		// Dropping pending posts before posting again keeps a single timer chain running, even
		// when startPaper is called a second time.
		handler.removeCallbacks(runnable);
		handler.post(runnable);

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
		// Pending timer posts are removed before teardown so the runnable does not keep running
		// for a destroyed activity.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}
}
