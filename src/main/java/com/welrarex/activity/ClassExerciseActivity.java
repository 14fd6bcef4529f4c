/*
 * Runs a timed practice session over a test paper fetched by course or class id, choosing the
 * fetch from the "from" extra. The fetch callback stores the paper, fills per-question mark and
 * answer maps, starts a once-per-second countdown on the main-thread handler and shows the first
 * question fragment. Question fragments change pages through getIsRight and switchToPage, and read
 * or write the shared state through the public accessors. onPause halts the countdown, onResume
 * restarts it once a paper has loaded, and both the back key and the back control ask for
 * confirmation before finishing.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.application.App;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.fragment.ClassExerciseFragment;
import com.welrarex.fragment.MyClassExerciseFoot;
import com.welrarex.inteface.CourseExamListener;
import com.welrarex.net.NetWork;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
 * 课程习题管理
 */
public class ClassExerciseActivity extends Activity implements ClassExerciseFragment.IsRight {
	/**
	 * Countdown tick in milliseconds; time drops by one each tick, so it counts seconds.
	 */
	private static final long TIME = 1000;
	private LinearLayout show_exam_goback;
	private FragmentManager fm;
	private TextView show_exam_time;
	private ClassExerciseFragment currentFragment;
	/**
	 * Read or written only through the accessors; nothing in this class changes it.
	 */
	private int totalSorces = 0;
	private int page = 0;// 当前页面位置
	private RelativeLayout rl_statue;
	/**
	 * The fetch callbacks set both fields to the paper they receive; getIsRight and switchToPage
	 * read mClassExamInfoBase.
	 */
	private ClassExamInfoBase mClassExamInfoBase;
	/**
	 * Receives the same paper as mClassExamInfoBase in both fetch callbacks, but
	 * setmClassExamInfoBase updates only the other field, and switchToPage hands this one to new
	 * fragments.
	 */
	private ClassExamInfoBase mclassExamInfoBase;
	/**
	 * Seconds left, loaded from the paper's limited time; zero stops the countdown.
	 */
	int time;
	private SharedPreferences sp;
	/**
	 * Keyed by zero-based question index, like myAnswers; each fetch callback puts false for every
	 * question.
	 */
	private HashMap<Integer, Boolean> isMarks = new HashMap<Integer, Boolean>();
	private HashMap<Integer, String> myAnswers = new HashMap<Integer, String>();
	private List<Integer> pageList = new ArrayList<Integer>();
	/**
	 * Cleared by onPause and set by onResume; the runnable stops rescheduling itself while it is
	 * false.
	 */
	private Boolean isCount = true;
	/**
	 * Stays true until a paper arrives, so onResume does not start the clock before there is a
	 * limit to count.
	 */
	Boolean isFirst = true;
	Handler handler = new Handler();

	Runnable runnable = new Runnable() {
		public void run() {
			try {
				// The tick reschedules itself before updating the label, then decrements. With
				// time 2 it shows 00:02, then 00:01, and at 0 it neither updates nor reschedules,
				// so the chain ends and the label keeps 00:01.
				if (isCount && time != 0) {
					// 300 seconds is the 05:00 mark; the toast shows once because time passes each
					// value once.
					if (time == 300) {
						Toast.makeText(getApplicationContext(), "还剩下5分钟,要加油了哦！", Toast.LENGTH_SHORT).show();
					}
					handler.postDelayed(this, TIME);
					show_exam_time.setText(getCountTime(time));
					time -= 1;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	@Override
	protected void onResume() {
		LogUtil.i("执行了activity的onResume()方法");
		// Before the first paper arrives there is nothing to count; the fetch callback starts the
		// first chain itself.
		if (!isFirst) {
			isCount = true;
			// 避免计时任务重复排队
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, TIME);
		}
		super.onResume();
	}
	
	/**
	 *activity返回重启的时候调用
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		App app = (App)getApplication();
		startService(app.intents);
	}

	@Override
	protected void onPause() {
		LogUtil.i("执行了activity的onPause()方法");
		// The pending tick still runs once, sees false and does not reschedule, so the chain stops
		// and time keeps its value for onResume.
		isCount = false;
		super.onPause();
	}

	private Set<Integer> mCollectionList = new HashSet<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_class_exercise);
		// 蒲公英崩溃收集
		PgyCrashManager.register(this);
		
		/**
		 * 设置透明沉浸式通知栏
		 */
		final View top_view = (View) findViewById(R.id.view);
		Util.setStatus(this, top_view, true);
		// The student id comes from the "Login" preferences; -1 is sent when none was stored.
		sp = getSharedPreferences("Login", MODE_PRIVATE);
		show_exam_time = (TextView) findViewById(R.id.show_exam_time);
		show_exam_goback = (LinearLayout) findViewById(R.id.show_exam_goback);
		String from = getIntent().getStringExtra("from");
		// Calling equals on the constant tolerates a missing extra; an unknown or absent value
		// fetches nothing, so no timer or question appears.
		if ("class".equals(from)) {
			getClassDataFromNet();
		} else if ("lesson".equals(from)) {
			// "lesson" sends examType 1 and "exam" sends 2; both use the courseId extra.
			getLessonDataFromNet(1);
		} else if ("exam".equals(from)) {
			getLessonDataFromNet(2);
		}

		show_exam_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CustomDialog.Builder builder = new CustomDialog.Builder(
						ClassExerciseActivity.this);
				builder.setMessage("确定退出练习么?");
				builder.setTitle("提示");
				// The positive slot carries the cancel label and only dismisses; the negative slot
				// carries the confirm label and finishes.
				builder.setPositiveButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						});
				builder.create().show();
			}
		});

	}

	/**
	 * getInt yields 0 when courseId is missing from the extras.
	 */
	private void getLessonDataFromNet(int examType) {
		NetWork netWork = new NetWork();
		LogUtil.e("courseId=" + getIntent().getExtras().getInt("courseId")
				+ "  stuID=" + sp.getInt("Studentid", -1));
		netWork.getCourseExerciseInfo(getIntent().getExtras().getInt(
				"courseId"), sp.getInt("Studentid", -1), examType);
		netWork.setCourseExamListener(new CourseExamListener() {

			@Override
			public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
				// This listener body matches the one in getClassDataFromNet, so a change to the
				// setup must be made in both.
				mclassExamInfoBase = classExamInfoBase;
				mClassExamInfoBase = classExamInfoBase;
				time = classExamInfoBase.getTestPaper().getLimited_time();
				List<ClazzExamss> question = classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getQuestion();
				for (int i = 0; i < question.size(); i++) {
					// Seeds one entry per question index, from 0 to size minus 1; a paper with no
					// questions leaves both maps empty.
					isMarks.put(i, false);
					myAnswers.put(i, null);
				}
				// Starts the first countdown chain; isFirst then turns false so later resumes can
				// restart it.
				handler.postDelayed(runnable, TIME);
				isFirst = false;
				ClassExerciseFragment fragment = new ClassExerciseFragment();
				fragment.setClassExamInfoBase(classExamInfoBase);
				fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				MyClassExerciseFoot myExamFoot = (MyClassExerciseFoot) fm
						.findFragmentById(R.id.exam_foot);
				// The footer fragment is found in the layout's exam_foot slot, and its save row is
				// hidden.
				myExamFoot.getmSaveRL().setVisibility(View.GONE);
				// For this first page the new fragment is passed as both the outgoing and the
				// incoming fragment.
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						ClassExerciseActivity.this, transaction, fragment,
						fragment, R.id.fragment_place);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();
			}
		});
	}

	/**
	 * Follows the same flow as getLessonDataFromNet, keyed by the class_id extra and with no exam
	 * type.
	 */
	private void getClassDataFromNet() {
		NetWork netWork = new NetWork();
		LogUtil.i("class_id="
				+ getIntent().getExtras().getInt("class_id")
				+ "  stuID=" + sp.getInt("Studentid", -1));
		netWork.getClassExercise(getIntent().getExtras()
				.getInt("class_id"), sp.getInt("Studentid", -1));
		netWork.setCourseExamListener(new CourseExamListener() {

			@Override
			public void getCourseExamInfo(ClassExamInfoBase classExamInfoBase) {
				mclassExamInfoBase = classExamInfoBase;
				mClassExamInfoBase = classExamInfoBase;
				time = classExamInfoBase.getTestPaper().getLimited_time();
				List<ClazzExamss> question = classExamInfoBase.getTestPaper()
						.getQuestionAbout().getQuestions().getQuestion();
				for (int i = 0; i < question.size(); i++) {
					isMarks.put(i, false);
					myAnswers.put(i, null);
				}
				handler.postDelayed(runnable, TIME);
				isFirst = false;
				ClassExerciseFragment fragment = new ClassExerciseFragment();
				fragment.setClassExamInfoBase(classExamInfoBase);
				fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				MyClassExerciseFoot myExamFoot = (MyClassExerciseFoot) fm
						.findFragmentById(R.id.exam_foot);
				myExamFoot.getmSaveRL().setVisibility(View.GONE);
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						ClassExerciseActivity.this, transaction, fragment,
						fragment, R.id.fragment_place);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();
			}

		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by returning true and asks for confirmation; every other key goes
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CustomDialog.Builder builder = new CustomDialog.Builder(
					ClassExerciseActivity.this);
			builder.setMessage("确定退出练习么?");
			builder.setTitle("提示");
			builder.setPositiveButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.setNegativeButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					});
			builder.create().show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Reads the platform's status_bar_height dimension and returns 0 when that resource id is not
	 * found.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * 将秒数转化为mm:ss格式
	 */
	private static String getCountTime(int time) {
		String sec, min, count = "";
		// 125 seconds gives S = 5 and M = 2, shown as "02:05". Minutes are not capped, so 3600
		// shows "60:00".
		int S = time % 60;
		int M = (time - S) / 60;
		sec = S + "";
		min = M + "";
		if (S < 10)
			sec = "0" + S;
		if (M < 10)
			min = "0" + M;
		count = min + ":" + sec;
		return count;
	}


	@Override
	public void getIsRight(boolean isRight) {
		if (isRight) {
			page++;
			// Past the last question, page equals the count and no fragment is added, but page
			// keeps the incremented value.
			if (page != mClassExamInfoBase.getTestPaper().getQuestionAbout()
					.getQuestions().getQuestion().size()) {
				ClassExerciseFragment fragment = new ClassExerciseFragment();
				// This fragment gets an IsRight callback but no exam info, unlike the one built in
				// switchToPage; it reads the paper from getmClassExamInfoBase().
				fragment.testPager(page);
				fragment.setIsRight(this);
				FragmentManager fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
						ClassExerciseActivity.this, transaction, fragment,
						fragment, R.id.fragment_place);
				fragmentTransactionExtended.addTransition(2);
				fragmentTransactionExtended.commit();
			}
		}
	}

	/**
	 * 上一题或者下一题
	 */
	public void switchToPage(int curPage,
			ClassExerciseFragment oldClassExerciseFragment) {
		// Stored even when out of range; the check below only skips creating the fragment.
		this.page = curPage;
		if (page < mClassExamInfoBase.getTestPaper().getQuestionAbout()
				.getQuestions().getQuestion().size()) {
			ClassExerciseFragment fragment = new ClassExerciseFragment();
			fragment.testPager(page);
			fragment.setClassExamInfoBase(mclassExamInfoBase);
			FragmentManager fm = getFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// Unlike the first page, the old fragment is passed as the outgoing one, and the
			// transaction goes on the back stack.
			FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
					ClassExerciseActivity.this, transaction,
					oldClassExerciseFragment, fragment, R.id.fragment_place);
			fragmentTransactionExtended.addTransition(2);
			transaction.addToBackStack(null);
			fragmentTransactionExtended.commit();
		}
	}

	public ClassExerciseFragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(ClassExerciseFragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	public List<Integer> getPageList() {
		return pageList;
	}

	public void setPageList(List<Integer> pageList) {
		this.pageList = pageList;
	}

	public int getTotalSorces() {
		return totalSorces;
	}

	public void setTotalSorces(int totalSorces) {
		this.totalSorces = totalSorces;
	}

	public ClassExamInfoBase getmClassExamInfoBase() {
		return mClassExamInfoBase;
	}

	public void setmClassExamInfoBase(ClassExamInfoBase mClassExamInfoBase) {
		this.mClassExamInfoBase = mClassExamInfoBase;
	}

	/**
	 * The collection getters return the live fields, not copies, so changes made by callers land
	 * in this activity's state.
	 */
	public HashMap<Integer, Boolean> getIsMarks() {
		return isMarks;
	}

	public void setIsMarks(HashMap<Integer, Boolean> isMarks) {
		this.isMarks = isMarks;
	}

	public HashMap<Integer, String> getMyAnswers() {
		return myAnswers;
	}

	public void setMyAnswers(HashMap<Integer, String> myAnswers) {
		this.myAnswers = myAnswers;
	}

	public Set<Integer> getmCollectionList() {
		return mCollectionList;
	}

	public void setmCollectionList(Set<Integer> mCollectionList) {
		this.mCollectionList = mCollectionList;
	}

}
