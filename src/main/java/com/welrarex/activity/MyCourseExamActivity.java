/*
 * Runs a course exam on top of ExamActivity's answer screen. An instruction overlay is added over
 * the inherited layout and filled from the exam-instruction request; its button opens either the
 * score page or the exam. Starting the exam fetches the paper, hides the overlay and hands the
 * paper to startPaper. When the intent's "test" extra is "1", an extra button opens the course
 * exercise.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ExamInstructionBean;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.ExamInstructionListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;


/**
 * 课程考试：先显示考试说明，开始后按试卷逐题作答（与课程练习共用答题界面），交卷后显示成绩。
 */
public class MyCourseExamActivity extends ExamActivity {
	private View mInstructionView;
	private TextView mNameTv, mInfoTv, mIntroTv;
	private Button mStartBtn;
	private int mCourseId;
	private int mStudentId;
	// 已考过的课程考试只查看成绩
	private boolean mFinished;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both ids arrive as String extras; a missing or non-numeric value makes parseInt throw
		// and stops onCreate.
		mCourseId = Integer.parseInt(getIntent().getStringExtra("courseId"));
		mStudentId = Integer.parseInt(getIntent().getStringExtra("studentId"));
		// 考试说明盖在答题界面上，开始考试后隐藏
		mInstructionView = getLayoutInflater().inflate(R.layout.exam_instruction, null);
		// addContentView stacks the overlay above the layout set by the parent class, filling the
		// whole window, so the answer screen stays hidden until the overlay is set to GONE.
		addContentView(mInstructionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mNameTv = (TextView) mInstructionView.findViewById(R.id.exam_instruction_name);
		mInfoTv = (TextView) mInstructionView.findViewById(R.id.exam_instruction_info);
		mIntroTv = (TextView) mInstructionView.findViewById(R.id.exam_instruction_intro);
		mStartBtn = (Button) mInstructionView.findViewById(R.id.exam_instruction_start);
		mInstructionView.findViewById(R.id.exam_instruction_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mStartBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mFinished is false until the instruction reply arrives, so a tap before then
				// starts the exam.
				if (mFinished) {
					Intent intent = new Intent(MyCourseExamActivity.this, TestResult.class);
					intent.putExtra("courseId", "" + mCourseId);
					intent.putExtra("what", "1");
					startActivity(intent);
				} else {
					startExam();
				}
			}
		});
		// 课程详情带"test"为"1"时可做课程练习
		if ("1".equals(getIntent().getStringExtra("test"))) {
			View test = mInstructionView.findViewById(R.id.exam_instruction_test);
			test.setVisibility(View.VISIBLE);
			test.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyCourseExamActivity.this, ClassExerciseActivity.class);
					// Passes courseId as an int extra, whereas this activity itself receives
					// courseId as a String.
					intent.putExtra("from", "lesson");
					intent.putExtra("courseId", mCourseId);
					startActivity(intent);
				}
			});
		}
		// The instruction request is started only after every overlay view is bound, because its
		// reply writes into them.
		getInstruction();
	}

	/**
	 * 获取考试说明
	 */
	private void getInstruction() {
		NetWork netWork = new NetWork();
		netWork.getExamInfoInstruction(mCourseId, mStudentId);
		netWork.setExamInstructionListener(new ExamInstructionListener() {
			@Override
			public void getExamInstruction(ExamInstructionBean bean) {
				mNameTv.setText(bean.getName());
				// The limit is shown in whole minutes by dividing by 60; for example, 3600 gives
				// 60.
				mInfoTv.setText("考试时长：" + bean.getLimited_time() / 60 + "分钟\n题目数量：" + bean.getQuestion_num()
						+ "道\n总分：" + bean.getTotal_score() + "分\n及格分：" + bean.getPass_score() + "分");
				mIntroTv.setText(bean.getIntro());
				mFinished = "1".equals(bean.getIs_finished());
				mStartBtn.setText(mFinished ? "查看成绩" : "开始考试");
			}
		});
	}

	/**
	 * 开始考试：获取试卷，显示第一题并开始计时
	 */
	private void startExam() {
		// The button stays disabled until the paper reply arrives, which blocks a second paper
		// request from a double tap.
		mStartBtn.setEnabled(false);
		NetWork netWork = new NetWork();
		netWork.getCourseExamInfo(mCourseId, mStudentId, 1);
		netWork.setCourseExamListener(new CourseExamListener() {
			@Override
			public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
				mStartBtn.setEnabled(true);
				// Without a paper the overlay stays up and only a toast is shown.
				if (classExamInfoBase.getTestPaper() == null) {
					Toast.makeText(MyCourseExamActivity.this, "暂无考试试卷", Toast.LENGTH_SHORT).show();
					return;
				}
				LogUtil.i("开始课程考试 testpaperId=" + classExamInfoBase.getTestPaper().getId());
				// The overlay is hidden before startPaper so the first question and timer are
				// visible.
				mInstructionView.setVisibility(View.GONE);
				startPaper(classExamInfoBase);
			}
		});
	}
}
