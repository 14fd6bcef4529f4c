/*
 * Extends the exam answering screen with two entry paths. With a class_id extra, it requests that
 * class's exam directly and shows no list. Otherwise it lays an exam list over the answering view
 * and loads the student's exams. Tapping an exam opens the result screen if it is finished or
 * expired, or requests its paper; examListener then hides the list and hands the paper to
 * startPaper. Whether mListLayout is null tells the two paths apart, both in the listener and in
 * back-key handling.
 */
package com.welrarex.zhongqing;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.activity.ClassExerciseActivity;
import com.welrarex.activity.ExamActivity;
import com.welrarex.activity.TestResult;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExam;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.inteface.OnInitMyExamListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的考试：考试列表盖在答题界面上，开始考试后在本界面逐题作答（与课程练习共用答题界面），
 * 已考或已结束的考试查看成绩。带"class_id"启动时直接参加该班级的考试。
 */
public class MyExamActivity extends ExamActivity {
	/**
	 * Stays null in class mode; otherwise holds the list overlay.
	 */
	private View mListLayout;
	private TextView mNoneTv;
	private ArrayAdapter<String> mAdapter;
	/**
	 * Kept in the same order as the adapter's rows, since both getView and item clicks index it by
	 * row position.
	 */
	private List<ClazzExam> mExams = new ArrayList<ClazzExam>();
	private int mStudentId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Student id from the login preferences, or -1 if none was stored.
		mStudentId = getSharedPreferences("Login", MODE_PRIVATE).getInt("Studentid", -1);
		int classId = getIntent().getIntExtra("class_id", -1);
		if (classId != -1) {
			// 班级考试
			NetWork netWork = new NetWork();
			netWork.getClassExamInfo(classId, mStudentId);
			netWork.setCourseExamListener(examListener);
			// Returns early so that no overlay is built and mListLayout stays null, which marks
			// class mode.
			return;
		}
		// addContentView stacks the list over the content already on screen, so hiding it later
		// uncovers the answering view.
		mListLayout = getLayoutInflater().inflate(R.layout.my_exam, null);
		addContentView(mListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		((TextView) mListLayout.findViewById(R.id.show_lesson_title)).setText("我的考试");
		mListLayout.findViewById(R.id.show_lesson_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mNoneTv = (TextView) mListLayout.findViewById(R.id.my_exam_none_tv);
		ListView listView = (ListView) mListLayout.findViewById(R.id.my_exam_listView);
		mAdapter = new ArrayAdapter<String>(this, R.layout.my_exam_item, R.id.my_exam_item_tv) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// 有练习试卷的考试可以练习
				final ClazzExam exam = mExams.get(position);
				View test = view.findViewById(R.id.my_exam_item_test);
				// The practice button shows only when test_paper is nonzero; its click listener is
				// set again on every call, because rows are recycled.
				test.setVisibility(exam.getTest_paper() != 0 ? View.VISIBLE : View.GONE);
				test.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyExamActivity.this, ClassExerciseActivity.class);
						intent.putExtra("from", "exam");
						// The exam id is passed under the courseId key, with from set to exam.
						intent.putExtra("courseId", exam.getId());
						startActivity(intent);
					}
				});
				return view;
			}
		};
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClazzExam exam = mExams.get(position);
				// Finished or expired exams open the results with the id as a string and what set
				// to "0"; other exams request their paper, with 2 as the third argument.
				if (isEnded(exam)) {
					// 查看成绩
					Intent intent = new Intent(MyExamActivity.this, TestResult.class);
					intent.putExtra("courseId", "" + exam.getId());
					intent.putExtra("what", "0");
					startActivity(intent);
				} else {
					NetWork netWork = new NetWork();
					netWork.getCourseExamInfo(exam.getId(), mStudentId, 2);
					netWork.setCourseExamListener(examListener);
				}
			}
		});
		getExamsFromNet();
	}

	/**
	 * 获取我的考试
	 */
	private void getExamsFromNet() {
		NetWork netWork = new NetWork(Api.MYEXAM, "studentId=" + mStudentId, "", "");
		netWork.setOnInitMyExamListener(new OnInitMyExamListener() {
			@Override
			public void getexam(List<ClazzExam> clazzExams) {
				// A null list counts as empty, so the no-exam hint shows.
				mExams.clear();
				if (clazzExams != null) {
					mExams.addAll(clazzExams);
				}
				mAdapter.clear();
				for (ClazzExam exam : mExams) {
					String state;
					// Status order: is_finished "1" gives 已考 with the score, then a passed end
					// time gives 已结束, and anything else gives 未考.
					if ("1".equals(exam.getIs_finished())) {
						state = "已考  " + exam.getScore() + "分";
					} else if (isEnded(exam)) {
						state = "已结束";
					} else {
						state = "未考";
					}
					// Each row holds three lines: the name, the start to end time, and the limit
					// divided by 60 for minutes with the pass score and status.
					mAdapter.add(exam.getName() + "\n考试时间：" + exam.getStart_time() + " ~ " + exam.getEnd_time()
							+ "\n时长" + exam.getLimited_time() / 60 + "分钟  及格" + exam.getPass_score() + "分  " + state);
				}
				mNoneTv.setVisibility(mExams.size() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 已考或已过结束时间
	 */
	private boolean isEnded(ClazzExam exam) {
		// True when is_finished is "1" or when Util.CompareTime returns true for the end time.
		return "1".equals(exam.getIs_finished()) || Util.CompareTime(exam.getEnd_time());
	}

	/**
	 * 拿到试卷：显示第一题并开始计时
	 */
	private CourseExamListener examListener = new CourseExamListener() {
		@Override
		public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
			// With no paper, a toast shows; in class mode there is no list to fall back to, so the
			// activity closes.
			if (classExamInfoBase.getTestPaper() == null) {
				Toast.makeText(MyExamActivity.this, "暂无考试试卷", Toast.LENGTH_SHORT).show();
				if (mListLayout == null) {
					// 班级考试没有试卷时返回
					finish();
				}
				return;
			}
			// In list mode, the list is hidden to reveal the answering view before startPaper
			// runs.
			if (mListLayout != null) {
				mListLayout.setVisibility(View.GONE);
			}
			startPaper(classExamInfoBase);
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 列表界面直接返回，答题时由答题界面确认退出
		if (keyCode == KeyEvent.KEYCODE_BACK && mListLayout != null && mListLayout.getVisibility() == View.VISIBLE) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
