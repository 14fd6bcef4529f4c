/*
 * Lists the logged-in student's classes and, after one is tapped, shows a detail panel with four
 * tabs (courses, books, comments, exam), a comment box and a class-exercise button. mClass decides
 * which view is up: non-null means the detail panel is showing, and the back key or goback button
 * then return to the list. Each tab switch clears the shared mDetailAdapter and starts a NetWork
 * request. Each reply is dropped if mTab has changed since, so a slow reply cannot fill another
 * tab. Course and book rows are opened through mCourses or mBooks at the tapped position, so those
 * lists must stay in the adapter's row order.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassBookInfo;
import com.welrarex.bean.ClassCommentDetails;
import com.welrarex.bean.ClassExamInstructionInfo;
import com.welrarex.bean.Comment;
import com.welrarex.bean.FilterCourses;
import com.welrarex.bean.MyClassBeans;
import com.welrarex.inteface.ClassBookInfosListener;
import com.welrarex.inteface.ClassCommentInfosListener;
import com.welrarex.inteface.ClassCommentListener;
import com.welrarex.inteface.ClassExamInstructionInfosListener;
import com.welrarex.inteface.OnInitFilterCourseListener;
import com.welrarex.inteface.OnInitMyClassListener;
import com.welrarex.net.Api;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.Util;
import com.welrarex.zhongqing.MyExamActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级：班级列表；选中一个班级后显示它的课程、书籍、评论（可发表）、考试说明与考试、班级练习
 */
public class MyClassActivity extends Activity implements View.OnClickListener {
	/**
	 * These values double as indexes into mTabs (course, book, comment, exam), because switchTab
	 * highlights the tab whose index equals the selected value.
	 */
	private static final int TAB_COURSE = 0;
	private static final int TAB_BOOK = 1;
	private static final int TAB_COMMENT = 2;
	private static final int TAB_EXAM = 3;

	/**
	 * The "Login" preferences supply Studentid for every request and username for locally added
	 * comments.
	 */
	private SharedPreferences sp;
	private TextView mTitle, mNoneTv, mInfoTv, mExamInfoTv;
	private ListView mClassListView;
	private View mDetailLL, mCommentLL, mExamLL, mExamStart;
	private EditText mCommentEt;
	private TextView[] mTabs;
	private ArrayAdapter<String> mClassAdapter, mDetailAdapter;
	/**
	 * Kept in the same order as mClassAdapter's rows, so the list click can use position directly.
	 */
	private List<MyClassBeans> mClasses = new ArrayList<MyClassBeans>();
	private List<Comment> mComments = new ArrayList<Comment>();
	/**
	 * Both are replaced by each load and stay null until their tab has loaded once.
	 */
	private List<FilterCourses> mCourses;
	private List<ClassBookInfo> mBooks;
	// 已考过的班级考试只查看成绩
	private boolean mExamFinished;
	/**
	 * Null while the class list is shown; the tab loaders, comment sending and exam or exercise
	 * buttons all read its id.
	 */
	private MyClassBeans mClass;
	private int mTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_class);
		sp = getSharedPreferences("Login", MODE_PRIVATE);
		mTitle = (TextView) findViewById(R.id.show_lesson_title);
		mTitle.setText("我的班级");
		findViewById(R.id.show_lesson_goback).setOnClickListener(this);
		mNoneTv = (TextView) findViewById(R.id.my_class_none_tv);
		mInfoTv = (TextView) findViewById(R.id.my_class_info_tv);
		mExamInfoTv = (TextView) findViewById(R.id.my_class_exam_info_tv);
		mClassListView = (ListView) findViewById(R.id.my_class_listView);
		mDetailLL = findViewById(R.id.my_class_detail_LL);
		mCommentLL = findViewById(R.id.my_class_comment_LL);
		mExamLL = findViewById(R.id.my_class_exam_LL);
		mExamStart = findViewById(R.id.my_class_exam_start);
		mCommentEt = (EditText) findViewById(R.id.my_class_comment_et);
		// The array order must match the TAB_ constants, since switchTab colors mTabs[i] by
		// comparing i with the tab value.
		mTabs = new TextView[] { (TextView) findViewById(R.id.my_class_course_tv),
				(TextView) findViewById(R.id.my_class_book_tv), (TextView) findViewById(R.id.my_class_comment_tv),
				(TextView) findViewById(R.id.my_class_exam_tv) };
		for (TextView tab : mTabs) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.my_class_exercise_tv).setOnClickListener(this);
		findViewById(R.id.my_class_comment_send).setOnClickListener(this);
		mExamStart.setOnClickListener(this);

		mClassAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		mClassListView.setAdapter(mClassAdapter);
		mClassListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showClass(mClasses.get(position));
			}
		});
		mDetailAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		((ListView) findViewById(R.id.my_class_detail_listView)).setAdapter(mDetailAdapter);
		((ListView) findViewById(R.id.my_class_detail_listView)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 课程打开课程页，书籍打开PDF
				if (mTab == TAB_COURSE) {
					// id, uri and title are the extras VisualizationCourseActivity reads for its
					// timer service and its last-watched history.
					Intent intent = new Intent(MyClassActivity.this, VisualizationCourseActivity.class);
					intent.putExtra("id", mCourses.get(position).getCourseLesson().getCourse_id());
					intent.putExtra("uri", mCourses.get(position).getCourseBase().getUrl());
					intent.putExtra("title", mCourses.get(position).getCourseBase().getName());
					startActivity(intent);
				} else if (mTab == TAB_BOOK) {
					Intent intent = new Intent(MyClassActivity.this, PdfActivity.class);
					intent.putExtra("NAME", mBooks.get(position).getName());
					intent.putExtra("URL", mBooks.get(position).getUrl());
					startActivity(intent);
				}
			}
		});
		// Called last, after mClassAdapter is attached, because the reply writes straight into
		// that adapter.
		getClassesFromNet();
	}

	/**
	 * Returns 0 when no Studentid is stored, and that 0 is then sent with every request.
	 */
	private int getStudentId() {
		return sp.getInt("Studentid", 0);
	}

	/**
	 * 获取我的班级
	 */
	private void getClassesFromNet() {
		NetWork netWork = new NetWork(Api.MYCLASS, "studentId=" + getStudentId(), "", "");
		netWork.setOnInitMyClassListener(new OnInitMyClassListener() {
			@Override
			public void getclass(List<MyClassBeans> myClassBeans) {
				// The whole list is replaced rather than appended to, which keeps mClasses
				// index-aligned with the adapter rows.
				mClasses.clear();
				mClasses.addAll(myClassBeans);
				mClassAdapter.clear();
				for (MyClassBeans clazz : mClasses) {
					mClassAdapter.add(clazz.getName() + "\n班主任：" + clazz.getTeacher() + "  " + clazz.getStart_date()
							+ " ~ " + clazz.getEnd_date());
				}
				// The empty hint shows only when the reply holds no classes.
				mNoneTv.setVisibility(mClasses.size() == 0 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/**
	 * 显示一个班级，默认显示它的课程
	 */
	private void showClass(MyClassBeans clazz) {
		// mClass must be set before switchTab, because the course loader reads mClass.getId().
		mClass = clazz;
		mTitle.setText(clazz.getName());
		mInfoTv.setText("班主任：" + clazz.getTeacher() + "\n时间：" + clazz.getStart_date() + " ~ " + clazz.getEnd_date()
				+ "\n学员：" + clazz.getStudent_num() + "人\n" + clazz.getIntro());
		mClassListView.setVisibility(View.GONE);
		mDetailLL.setVisibility(View.VISIBLE);
		// A newly opened class always starts on the course tab.
		switchTab(TAB_COURSE);
	}

	/**
	 * 回到班级列表
	 */
	private void showClassList() {
		// Clearing mClass makes the next back press or goback tap finish the activity instead of
		// returning here. The class list itself is not reloaded.
		mClass = null;
		mTitle.setText("我的班级");
		mDetailLL.setVisibility(View.GONE);
		mClassListView.setVisibility(View.VISIBLE);
	}

	private void switchTab(int tab) {
		mTab = tab;
		for (int i = 0; i < mTabs.length; i++) {
			// Only the selected tab is drawn in the highlight color; the other three get the
			// normal color.
			mTabs[i].setTextColor(getResources().getColor(i == tab ? R.color.foot_title_red : R.color.color_black2));
		}
		mCommentLL.setVisibility(tab == TAB_COMMENT ? View.VISIBLE : View.GONE);
		mExamLL.setVisibility(tab == TAB_EXAM ? View.VISIBLE : View.GONE);
		// Rows are cleared before the request, so the previous tab's rows do not stay on screen
		// while waiting. A value outside 0..3 only recolors the tabs and hides both panels.
		mDetailAdapter.clear();
		switch (tab) {
		case TAB_COURSE:
			getCoursesFromNet();
			break;
		case TAB_BOOK:
			getBooksFromNet();
			break;
		case TAB_COMMENT:
			getCommentsFromNet();
			break;
		case TAB_EXAM:
			getExamInstructionFromNet();
			break;
		}
	}

	/**
	 * 班级课程
	 */
	private void getCoursesFromNet() {
		NetWork netWork = new NetWork(Api.MY_CLASSCOURSE, "studentId=" + getStudentId(), Api.CLASS_ID + mClass.getId(), "");
		netWork.setOnInitFilterCourseListener(new OnInitFilterCourseListener() {
			@Override
			public void getFilterCourse(List<FilterCourses> filterCourses) {
				// Each reply re-checks the current tab, because the user may have switched away
				// before the reply arrived.
				if (mTab != TAB_COURSE) {
					return;
				}
				// Clearing again here stops doubled rows when the same tab was tapped twice and
				// both replies come back.
				mDetailAdapter.clear();
				mCourses = filterCourses;
				// A null course list is treated as empty and falls through to the "no courses"
				// toast.
				if (filterCourses != null) {
					for (FilterCourses course : filterCourses) {
						mDetailAdapter.add(course.getCourseBase().getName() + "\n讲师：" + course.getCourseBase().getTeacher_name());
					}
				}
				if (mDetailAdapter.getCount() == 0) {
					Toast.makeText(MyClassActivity.this, "暂无课程", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 班级书籍
	 */
	private void getBooksFromNet() {
		NetWork netWork = new NetWork();
		netWork.getClassBookInfo(getStudentId(), mClass.getId(), 1, 100);
		netWork.setClassBookInfosListener(new ClassBookInfosListener() {
			@Override
			public void getClassBookInfosResult(List<ClassBookInfo> classBookInfos) {
				if (mTab != TAB_BOOK) {
					return;
				}
				mDetailAdapter.clear();
				mBooks = classBookInfos;
				// Rows are built in reply order, which keeps mBooks aligned with the row the click
				// handler reads.
				for (ClassBookInfo book : classBookInfos) {
					mDetailAdapter.add(book.getName() + "\n" + book.getAuthor());
				}
				if (mDetailAdapter.getCount() == 0) {
					Toast.makeText(MyClassActivity.this, "暂无书籍", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 班级评论
	 */
	private void getCommentsFromNet() {
		NetWork netWork = new NetWork();
		netWork.getClassComments(getStudentId(), mClass.getId(), 1, 100);
		netWork.setClassCommentInfosListener(new ClassCommentInfosListener() {
			@Override
			public void getClassCommentInfosResult(ClassCommentDetails classCommentDetails) {
				if (mTab != TAB_COMMENT) {
					return;
				}
				mComments.clear();
				// A null comment list leaves mComments empty, so the tab shows no rows.
				if (classCommentDetails.getCommentList() != null) {
					mComments.addAll(classCommentDetails.getCommentList());
				}
				showComments();
			}
		});
	}

	/**
	 * Rebuilds every row from mComments. It is shared by the load reply and by the locally added
	 * comment after sending.
	 */
	private void showComments() {
		mDetailAdapter.clear();
		for (Comment comment : mComments) {
			mDetailAdapter.add(comment.getName() + "：" + comment.getContent() + "\n" + comment.getCreate_time());
		}
	}

	/**
	 * 发表班级评论，成功后加到列表最前面
	 */
	private void sendComment() {
		final String content = mCommentEt.getText().toString().trim();
		// Input is trimmed first, so whitespace-only text is also rejected.
		if ("".equals(content)) {
			Toast.makeText(this, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		NetWork netWork = new NetWork();
		netWork.doingClassComment(getStudentId(), mClass.getId(), content);
		netWork.setClassCommentListener(new ClassCommentListener() {
			@Override
			public void getClassCommentResult(String result) {
				// The reply counts as success only when error_code is the string "0"; otherwise
				// the server's msg is shown and nothing is added.
				BaseResultBean bean = new Gson().fromJson(result, BaseResultBean.class);
				if (!"0".equals(bean.getError_code())) {
					Toast.makeText(MyClassActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(MyClassActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
				mCommentEt.setText("");
				// Instead of reloading, a local comment is built from the stored username and the
				// current time, then inserted at index 0 so it shows at the top.
				Comment comment = new Comment();
				comment.setName(sp.getString("username", ""));
				comment.setContent(content);
				comment.setCreate_time(Util.getCurrentTime());
				mComments.add(0, comment);
				// If the user left the comment tab meanwhile, the entry stays only in mComments
				// until the next comment load clears it.
				if (mTab == TAB_COMMENT) {
					showComments();
				}
			}
		});
	}

	/**
	 * 班级考试说明
	 */
	private void getExamInstructionFromNet() {
		// The old text and start button are reset first, so a previous class's exam info is not
		// shown while the new request is pending.
		mExamInfoTv.setText("");
		mExamStart.setVisibility(View.GONE);
		NetWork netWork = new NetWork();
		netWork.getClassExamInstructionInfo(getStudentId(), mClass.getId());
		netWork.setClassExamInstructionInfosListener(new ClassExamInstructionInfosListener() {
			@Override
			public void getClassExamInfo(ClassExamInstructionInfo info) {
				if (mTab != TAB_EXAM) {
					return;
				}
				// A null name is the sign that this class has no exam; the start button then stays
				// hidden.
				if (info.getName() == null) {
					mExamInfoTv.setText("暂无考试");
					return;
				}
				// The time limit is shown in minutes by dividing by 60; for example, 5400 gives
				// 90.
				mExamInfoTv.setText(info.getName() + "\n考试时间：" + info.getStart_time() + " ~ " + info.getEnd_time()
						+ "\n考试时长：" + info.getLimited_time() / 60 + "分钟\n题目数量：" + info.getQuestion_num()
						+ "道\n总分：" + info.getTotal_score() + "分\n及格分：" + info.getPass_score() + "分\n"
						+ info.getIntro());
				// is_finished equal to "1" switches the button to viewing the score, and onClick
				// then opens TestResult instead of the exam.
				mExamFinished = "1".equals(info.getIs_finished());
				((TextView) mExamStart).setText(mExamFinished ? "查看成绩" : "开始考试");
				mExamStart.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The goback button acts like the back key: in the detail view it returns to the list,
		// otherwise it closes the activity.
		case R.id.show_lesson_goback:
			if (mClass != null) {
				showClassList();
			} else {
				finish();
			}
			break;
		case R.id.my_class_course_tv:
			switchTab(TAB_COURSE);
			break;
		case R.id.my_class_book_tv:
			switchTab(TAB_BOOK);
			break;
		case R.id.my_class_comment_tv:
			switchTab(TAB_COMMENT);
			break;
		case R.id.my_class_exam_tv:
			switchTab(TAB_EXAM);
			break;
		case R.id.my_class_comment_send:
			sendComment();
			break;
		case R.id.my_class_exam_start:
			if (mExamFinished) {
				// classId is passed as a String, built by concatenating the int id with an empty
				// string.
				Intent result = new Intent(this, TestResult.class);
				result.putExtra("classId", "" + mClass.getId());
				startActivity(result);
				break;
			}
			// 班级考试在我的考试的答题界面进行
			Intent exam = new Intent(this, MyExamActivity.class);
			// Here class_id is passed as an int extra, unlike the String classId sent to
			// TestResult.
			exam.putExtra("class_id", mClass.getId());
			startActivity(exam);
			break;
		case R.id.my_class_exercise_tv:
			Intent exercise = new Intent(this, ClassExerciseActivity.class);
			// The "class" source plus class_id tell ClassExerciseActivity to run a class exercise.
			// MyCourseExamActivity uses "lesson" with courseId for the course version.
			exercise.putExtra("from", "class");
			exercise.putExtra("class_id", mClass.getId());
			startActivity(exercise);
			break;
		}
	}

	/**
	 * Back is consumed only while a class is open; on the list it falls through to the default
	 * behavior, which closes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 班级详情时返回班级列表
		if (keyCode == KeyEvent.KEYCODE_BACK && mClass != null) {
			showClassList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
