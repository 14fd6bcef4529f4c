/*
 * Shows one question of a test paper and records the user's answer, mark and favorite in the
 * hosting ClassExerciseActivity. The activity owns the shared state: the answers map, the list of
 * answered pages, the mark map, the collection list and the running score, all keyed by page index
 * or question id. onCreateView finds the question at page, builds check boxes for its options and
 * restores any earlier answer. Answering stores the answer, adds the score on a first correct
 * attempt and posts the answer to the server. Outside an ExamActivity it also shows the result and
 * reports a correct answer through IsRight.
 */
package com.welrarex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.inteface.CommenResultListener;
import com.welrarex.inteface.QuestionCollectionListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 试卷的一道题：选项、作答、标记、收藏。
 * 练习时答完即判对错，答对回调IsRight翻到下一题；考试时不显示对错。
 */
public class ClassExerciseFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds the paper data. If no setter supplied it before onCreateView, it is taken from the
	 * activity.
	 */
	private ClassExamInfoBase mClassExamInfoBase;
	// 当前题目序号，从0开始
	private int page;
	/**
	 * Receives true after a correct practice answer. If it is never set, the activity is used
	 * instead.
	 */
	private IsRight isRight;
	private ClassExerciseActivity mActivity;
	private ClazzExamss mQuestion;
	/**
	 * Holds the paper id that is sent with every answer and favorite request.
	 */
	private int testpaperId;
	/**
	 * True when the host is an ExamActivity. In that case results are hidden and IsRight is never
	 * called.
	 */
	private boolean isExam;

	private TextView mIndexTv, mTypeTv, mScoreTv, mTitleTv, mMarkTv, mCollectTv, mResultTv;
	private LinearLayout mOptionsLL;
	private Button mConfirmBtn;
	/**
	 * Holds the option boxes in display order. The box at index i carries the letter 'A' + i, so
	 * the third box is tagged C.
	 */
	private List<CheckBox> mOptionViews = new ArrayList<CheckBox>();

	/**
	 * 答题结果回调，true为答对
	 */
	public interface IsRight {
		void getIsRight(boolean isRight);
	}

	public void setClassExamInfoBase(ClassExamInfoBase classExamInfoBase) {
		this.mClassExamInfoBase = classExamInfoBase;
	}

	/**
	 * Must be called before onCreateView, which reads the question at this index. An index outside
	 * the paper's question range makes questions.get throw.
	 */
	public void testPager(int page) {
		this.page = page;
	}

	public int getPage() {
		return page;
	}

	public void setIsRight(IsRight isRight) {
		this.isRight = isRight;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_class_exercise, container, false);
		// The cast requires the host to be a ClassExerciseActivity; any other host throws
		// ClassCastException.
		mActivity = (ClassExerciseActivity) getActivity();
		// Registers this fragment with the activity as the current one.
		mActivity.setCurrentFragment(this);
		isExam = mActivity instanceof ExamActivity;
		if (mClassExamInfoBase == null) {
			mClassExamInfoBase = mActivity.getmClassExamInfoBase();
		}
		if (isRight == null) {
			// The activity itself implements IsRight, so by default it receives the callback.
			isRight = mActivity;
		}
		// Walks from the paper down to its question list. A null at any step of this chain throws
		// here.
		List<ClazzExamss> questions = mClassExamInfoBase.getTestPaper().getQuestionAbout()
				.getQuestions().getQuestion();
		mQuestion = questions.get(page);
		testpaperId = mClassExamInfoBase.getTestPaper().getId();

		mIndexTv = (TextView) view.findViewById(R.id.question_index_tv);
		mTypeTv = (TextView) view.findViewById(R.id.question_type_tv);
		mScoreTv = (TextView) view.findViewById(R.id.question_score_tv);
		mTitleTv = (TextView) view.findViewById(R.id.question_title_tv);
		mMarkTv = (TextView) view.findViewById(R.id.question_mark_tv);
		mCollectTv = (TextView) view.findViewById(R.id.question_collect_tv);
		mResultTv = (TextView) view.findViewById(R.id.question_result_tv);
		mOptionsLL = (LinearLayout) view.findViewById(R.id.question_options_LL);
		mConfirmBtn = (Button) view.findViewById(R.id.question_confirm_btn);

		// Shows the position counting from 1; for example, page 0 of 20 questions reads 1/20.
		mIndexTv.setText((page + 1) + "/" + questions.size());
		mTypeTv.setText(getTypeName(mQuestion.getType()));
		mScoreTv.setText("(" + mQuestion.getScore() + "分)");
		mTitleTv.setText(mQuestion.getTitle());
		// The options must be built before showAnswer below, because showAnswer checks the boxes
		// created here.
		initOptions();
		refreshMark();
		refreshCollect();
		mMarkTv.setOnClickListener(this);
		mCollectTv.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);

		// 回到已答过的题目时显示之前的答案
		String myAnswer = mActivity.getMyAnswers().get(page);
		// A null entry means this page has no stored answer, so the boxes stay unchecked. In
		// practice mode a stored answer is also judged again and the options are locked.
		if (myAnswer != null) {
			showAnswer(myAnswer);
			if (!isExam) {
				showResult(myAnswer);
			}
		}
		return view;
	}

	/**
	 * Maps type code "2" to multiple choice and "3" to true/false. Any other value, including
	 * null, falls back to single choice.
	 */
	private String getTypeName(String type) {
		if ("2".equals(type)) {
			return "多选题";
		} else if ("3".equals(type)) {
			return "判断题";
		}
		return "单选题";
	}

	/**
	 * Only type "2" uses the confirm button; every other type is answered with a single tap.
	 */
	private boolean isMultiple() {
		return "2".equals(mQuestion.getType());
	}

	/**
	 * 按选项生成可勾选的条目，选项字母按顺序为A、B、C……
	 */
	private void initOptions() {
		List<String> options = mQuestion.getOptions();
		// Returning here also skips the visibility call below, so the confirm button keeps the
		// visibility set in its layout.
		if (options == null) {
			return;
		}
		for (int i = 0; i < options.size(); i++) {
			final CheckBox option = new CheckBox(mActivity);
			option.setText(options.get(i));
			// The tag is the letter for index i: 0 gives A, 1 gives B, and so on. Answers are
			// built from these letters.
			option.setTag(String.valueOf((char) ('A' + i)));
			option.setPadding(0, 12, 0, 12);
			// A CheckBox toggles its own checked state before this listener runs, so onOptionClick
			// sees the new state.
			option.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOptionClick(option);
				}
			});
			mOptionViews.add(option);
			mOptionsLL.addView(option);
		}
		mConfirmBtn.setVisibility(isMultiple() ? View.VISIBLE : View.GONE);
	}

	private void onOptionClick(CheckBox option) {
		if (isMultiple()) {
			// 多选题点击"确定"后作答
			return;
		}
		// 单选、判断题只能选一个，选中即作答
		for (CheckBox other : mOptionViews) {
			// Unchecks every other box so that at most one stays checked.
			if (other != option) {
				other.setChecked(false);
			}
		}
		// Tapping the box that is already checked unchecks it and submits nothing.
		if (option.isChecked()) {
			answer((String) option.getTag());
		}
	}

	/**
	 * Joins the checked tags in option order. For example, A and C checked gives "AC", and no box
	 * checked gives an empty string.
	 */
	private String getCheckedAnswer() {
		String answer = "";
		for (CheckBox option : mOptionViews) {
			if (option.isChecked()) {
				answer += option.getTag();
			}
		}
		return answer;
	}

	/**
	 * Checks each box whose letter appears in the stored answer. For example, "BD" checks B and D
	 * and unchecks the rest.
	 */
	private void showAnswer(String myAnswer) {
		for (CheckBox option : mOptionViews) {
			option.setChecked(myAnswer.contains((String) option.getTag()));
		}
	}

	/**
	 * 作答：记录答案，提交到服务器；练习时显示对错，答对自动下一题
	 */
	private void answer(String myAnswer) {
		// Uses an exact string match. A multiple choice answer counts as right only if the stored
		// answer lists the same letters in the same A-to-Z order that getCheckedAnswer produces.
		boolean right = myAnswer.equals(mQuestion.getAnswer());
		// first is true only on the first answer to this page. A later answer still replaces the
		// stored text, but it never adds score again.
		boolean first = !mActivity.getPageList().contains(page);
		mActivity.getMyAnswers().put(page, myAnswer);
		if (first) {
			mActivity.getPageList().add(page);
			if (right) {
				// Adds this question's score once. For example, a running total of 30 plus a
				// 5-point question gives 35.
				mActivity.setTotalSorces(mActivity.getTotalSorces() + mQuestion.getScore());
			}
		}
		// Reads the student id saved under Login, using -1 when none is stored.
		int studentId = mActivity.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("Studentid", -1);
		NetWork netWork = new NetWork();
		netWork.submitAnswers(studentId, mQuestion.getId(), testpaperId, myAnswer);
		// The reply is only logged, so a failed submit leaves the local answer and score
		// unchanged.
		netWork.setCommenResultListener(new CommenResultListener() {
			@Override
			public void getCommentResult(String result) {
				LogUtil.i("提交答案结果：" + result);
			}
		});
		// In practice mode any answer locks the options, and a correct answer also advances
		// through IsRight. Exams skip both steps.
		if (!isExam) {
			showResult(myAnswer);
			if (right && isRight != null) {
				isRight.getIsRight(true);
			}
		}
	}

	/**
	 * 练习时显示对错和解析，答过后不能再改
	 */
	private void showResult(String myAnswer) {
		// For a wrong answer, the correct letters are shown, and the analysis is added only when
		// one exists.
		if (myAnswer.equals(mQuestion.getAnswer())) {
			mResultTv.setText("回答正确");
		} else {
			String text = "回答错误，正确答案：" + mQuestion.getAnswer();
			if (mQuestion.getAnalysis() != null) {
				text += "\n解析：" + mQuestion.getAnalysis();
			}
			mResultTv.setText(text);
		}
		mResultTv.setVisibility(View.VISIBLE);
		// Disables every option and the confirm button, so a judged answer cannot be changed.
		for (CheckBox option : mOptionViews) {
			option.setEnabled(false);
		}
		mConfirmBtn.setEnabled(false);
	}

	private void refreshMark() {
		// A missing map entry counts as unmarked. The null check avoids unboxing a null Boolean.
		Boolean marked = mActivity.getIsMarks().get(page);
		mMarkTv.setText(marked != null && marked ? "已标记" : "标记");
	}

	private void refreshCollect() {
		// The label follows whether this question's id is in the activity's collection list.
		mCollectTv.setText(mActivity.getmCollectionList().contains(mQuestion.getId()) ? "已收藏" : "收藏");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.question_confirm_btn:
			String myAnswer = getCheckedAnswer();
			// An empty selection shows a prompt and submits nothing.
			if (myAnswer.length() == 0) {
				Toast.makeText(mActivity, "请选择答案", Toast.LENGTH_SHORT).show();
				break;
			}
			answer(myAnswer);
			break;
		case R.id.question_mark_tv:
			Boolean marked = mActivity.getIsMarks().get(page);
			// Toggles the mark, treating a missing entry as false; for example, an unmarked page
			// becomes true.
			mActivity.getIsMarks().put(page, !(marked != null && marked));
			refreshMark();
			break;
		case R.id.question_collect_tv:
			collect();
			break;
		}
	}

	/**
	 * 收藏或取消收藏本题
	 */
	private void collect() {
		// Captures the favorite state before the request, so the success callback applies the
		// opposite change to the local list.
		final boolean collected = mActivity.getmCollectionList().contains(mQuestion.getId());
		int studentId = mActivity.getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("Studentid", -1);
		NetWork netWork = new NetWork();
		netWork.setmQuestionCollectionListener(new QuestionCollectionListener() {
			@Override
			public void getCollectionInfoSuccess(BaseResultBean baseResultBean) {
				// The local list and the label change only after the server reports success.
				if (collected) {
					mActivity.getmCollectionList().remove(mQuestion.getId());
					Toast.makeText(mActivity, "取消收藏成功", Toast.LENGTH_SHORT).show();
				} else {
					mActivity.getmCollectionList().add(mQuestion.getId());
					Toast.makeText(mActivity, "收藏成功", Toast.LENGTH_SHORT).show();
				}
				refreshCollect();
			}

			@Override
			public void getCollectionInfoError(String msg) {
				// On failure, the local list and the label stay as they were.
				Toast.makeText(mActivity, "操作失败", Toast.LENGTH_SHORT).show();
			}
		});
		// Picks cancel or save from the state captured above. The cancel call takes the question
		// id as a string.
		if (collected) {
			netWork.cancleQuestionFavarite("" + mQuestion.getId(), studentId);
		} else {
			netWork.savaQuestionFavorite(testpaperId, studentId, mQuestion.getId(), Api.COLLECTION);
		}
	}
}
