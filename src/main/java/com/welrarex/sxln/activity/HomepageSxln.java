/*
 * An Android home screen built from three fragment slots: a left sliding menu, a body container
 * (R.id.right) and a footer tab bar. Footer tab taps and menu selections swap the body fragment
 * through chooseFragment and switch which header views are visible. A "last played" banner, read
 * from the "play" preferences, hides itself after about thirty seconds or when the body changes.
 * The back key opens an exit dialog that stops services and broadcasts "activity_finish", which
 * this activity also receives. When a STUDENT_TYPE extra is present and the user is not a guest,
 * learning progress is fetched and shown in a pop-up.
 */
package com.welrarex.sxln.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.activity.MyLessonActivity;
import com.welrarex.activity.User_center;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.bean.MyLearningBean;
import com.welrarex.fragment.FootFragment;
import com.welrarex.fragment.FragmentMenu;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyFragment;
import com.welrarex.fragment.TraniningClassFragment;
import com.welrarex.net.Api;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.HomepageBody;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.AlertDialogUtil;
import com.welrarex.util.Constant;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.MyMessageActivity;

/**
 * Also implements HomeLesson.TopListener, so a HomeLesson body fragment can call click() to bring
 * back the home body.
 */
public class HomepageSxln extends SlidingFragmentActivity implements
		View.OnClickListener, HomeLesson.TopListener {

	private SlidingMenu sm;
	private ImageView title_iv;
	private TextView title_tv;
	private FragmentMenu fragmentMean;
	private HomelessonAdapter adapter;
	private Bitmap bitmap1;
	private String categoryid;
	/**
	 * True while the home body is shown, so a repeat tap on the home tab does not rebuild it;
	 * every other tab sets it to false.
	 */
	private boolean state_homepage = true;
	public LayoutInflater layoutInflater;

	public TextView bianji;
	HomepageBody firstFragment;
	public FrameLayout footview;
	public FrameLayout layout_right;
	public static RelativeLayout mHead;
	public static RelativeLayout rl_first_title;
	private ImageView left;
	protected View list_lesson;

	/** 底部Fragment **/
	public FootFragment footFragment = new FootFragment();

	/** 历史学习记录 **/
	private LinearLayout mHistoryLL;
	private TextView mHistoryTitle;
	private ImageView mHistoryCancel;

	/** 个人中心 **/
	private ImageView myself;

	/**
	 * Restarts the application's service intent each time the activity comes back from being
	 * stopped; the exit dialog stops the same intent.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		final App app = (App) getApplication();
		startService(app.intents);
	}

	/**
	 * Ignores the request and result codes: any returning result resets the body to a fresh
	 * HomepageBody and marks the home tab in the footer.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		firstFragment = new HomepageBody();
		chooseFragment(firstFragment);
		title_tv.setVisibility(View.GONE);
		title_iv.setVisibility(View.VISIBLE);

		footFragment.setIsVisible(R.id.shouye);
	}

	/** 历史记录消失所用时间 **/
	private int secondTime = 0;
	/**
	 * Set from the "action_is_from_push" extra; when true, onCreate opens the message screen at
	 * once.
	 */
	private Boolean mIsFormPush = false;

	/**
	 * setBehindContentView must run before getSlidingMenu is configured, and init() must run
	 * before any footer or menu callback fires, because those callbacks use views that init()
	 * looks up.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}

		setContentView(R.layout.home);
		// Read before anything else so that the progress pop-up at the end of onCreate can decide
		// whether to run.
		student_type = getIntent().getStringExtra("STUDENT_TYPE");
		PgyCrashManager.register(this);
		Util.setStatus(HomepageSxln.this);

		firstFragment = new HomepageBody();

		// 侧边栏
		setBehindContentView(R.layout.menu);

		footview = (FrameLayout) findViewById(R.id.foot);
		layout_right = (FrameLayout) findViewById(R.id.right);

		// The menu opens from the left and swiping over the body is off, so it opens only through
		// the left icon or the category tab.
		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		sm.setBehindOffsetRes(R.dimen.dimen_220_dip);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		sm.setShadowWidthRes(R.dimen.dimen_15_dip);
		sm.setShadowDrawable(R.drawable.shadow);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// fragmentMean must be assigned here, because the listener set below calls a method on it
		// directly.
		if (null == fragmentMean) {
			fragmentMean = new FragmentMenu();
			transaction.replace(R.id.menu_frame, fragmentMean, "Menu").commit();
		}
		FragmentManager bodyFm = getSupportFragmentManager();
		FragmentTransaction bodyTransaction = bodyFm.beginTransaction();
		bodyTransaction.replace(R.id.right, firstFragment).commit();

		FragmentManager footFm = getSupportFragmentManager();
		FragmentTransaction footTransaction = footFm.beginTransaction();
		footTransaction.replace(R.id.foot, footFragment).commit();

		// 底部监听事件


		footFragment.setTabOnclickListener(new FootFragment.TabOnclickListener() {

			// Each index matches a footer tab: 0 home, 1 category menu, 2 search, 3 lesson class,
			// 4 the user's own page.
			@Override
			public void isclick(int what) {
				switch (what) {
				case 0:
					bianji.setVisibility(View.GONE);
					mHead.setVisibility(View.GONE);
					rl_first_title.setVisibility(View.VISIBLE);
					myself.setVisibility(View.VISIBLE);
					// 首页
					if (state_homepage != true) {
						// Rebuilds the home body only when another tab was active, then turns
						// swiping back off.
						state_homepage = true;
						firstFragment = new HomepageBody();
						chooseFragment(firstFragment);
						title_tv.setVisibility(View.GONE);
						title_iv.setVisibility(View.VISIBLE);
						left.setVisibility(View.GONE);
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
					}
					break;
				case 1:
					// 分类
					sm.toggle();
					bianji.setVisibility(View.GONE);
					// Clearing the flag here means the next home tap rebuilds the body, even
					// though this case only toggles the menu and leaves the body fragment
					// unchanged.
					state_homepage = false;
					if (mHistoryLL != null) {
						mHistoryLL.setVisibility(View.GONE);
					}
					break;
				case 2:
					// 搜索
					state_homepage = false;
					left.setVisibility(View.VISIBLE);
					mHead.setVisibility(View.GONE);
					rl_first_title.setVisibility(View.GONE);
					bianji.setVisibility(View.GONE);
					sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

					SearchFragment fra = new SearchFragment();

					chooseFragment(fra);

					break;
				case 3:
					// Guests get no reaction to this tab: the body and header stay exactly as they
					// were.
					if (!Util.Guester(HomepageSxln.this)) {
						// 我的课程
						mHead.setVisibility(View.VISIBLE);

						rl_first_title.setVisibility(View.GONE);
						state_homepage = false;
						left.setVisibility(View.GONE);
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

						TraniningClassFragment myLesson = new TraniningClassFragment();
						chooseFragment(myLesson);
						title_tv.setText("社区党校课堂");
						title_tv.setVisibility(View.VISIBLE);
						title_iv.setVisibility(View.GONE);
						myself.setVisibility(View.GONE);
						bianji.setVisibility(View.GONE);
					}
					break;
				case 4:
					// 我的

					mHead.setVisibility(View.GONE);
					rl_first_title.setVisibility(View.GONE);
					state_homepage = false;
					left.setVisibility(View.GONE);
					sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

					// Only this tab makes the bianji text visible; every other tab hides it.
					MyFragment my = new MyFragment();
					chooseFragment(my);
					title_tv.setText("我的下载");
					bianji.setText("编辑");
					bianji.setVisibility(View.VISIBLE);
					title_tv.setVisibility(View.VISIBLE);
					title_iv.setVisibility(View.GONE);
					myself.setVisibility(View.GONE);
					break;

				}

			}

		});

		// Picking a menu category replaces the body with a HomeLesson filtered by that category id
		// and shows the category name as the title.
		fragmentMean.setGetInfoListener(new FragmentMenu.GetInfoListener() {

			@Override
			public void getInfo(String categoryId, String name,
					ListView listview) {

				title_tv.setText(name);
				title_tv.setVisibility(View.VISIBLE);
				title_iv.setVisibility(View.GONE);
				left.setVisibility(View.VISIBLE);
				mHead.setVisibility(View.VISIBLE);
				rl_first_title.setVisibility(View.GONE);
				HomeLesson fra = new HomeLesson();
				fra.type = name;
				fra.is_right = true;
				fra.categoryid = categoryId;
				FragmentManager fm = getSupportFragmentManager();
				fm.beginTransaction().replace(R.id.right, fra).commit();

			}

			@Override
			public void getall(String name) {
				title_tv.setText(name);
				title_tv.setVisibility(View.GONE);
				title_iv.setVisibility(View.VISIBLE);
				left.setVisibility(View.VISIBLE);
				mHead.setVisibility(View.VISIBLE);
				rl_first_title.setVisibility(View.GONE);
				HomepageBody firstFragment = new HomepageBody();
				FragmentManager fm = getSupportFragmentManager();
				fm.beginTransaction().replace(R.id.right, firstFragment)
						.commit();

			}

		});

		// initListener depends on the views that init() assigns, so the two calls must stay in
		// this order.
		init();
		registerReceiver();
		initListener();

		mIsFormPush = getIntent().getBooleanExtra("action_is_from_push", false);
		if (mIsFormPush) {
			startActivity(new Intent(HomepageSxln.this, MyMessageActivity.class));
		}

		// A null or empty STUDENT_TYPE skips the progress pop-up entirely.
		if (student_type != null && !TextUtils.equals("", student_type)) {
			showMessage();
		}

	}

	// 注册广播
	private void registerReceiver() {
		// Listens for the same "activity_finish" action that the exit dialog broadcasts, so this
		// activity and any others registered for it all finish together.
		mActivityFinishReceiver = new ActivityFinishReceiver();
		IntentFilter intentFilter = new IntentFilter("activity_finish");
		registerReceiver(mActivityFinishReceiver, intentFilter);
	}

	private ActivityFinishReceiver mActivityFinishReceiver;

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistered only when registration actually happened, which keeps unregisterReceiver
		// from failing on a receiver it never saw.
		if (mActivityFinishReceiver != null) {
			unregisterReceiver(mActivityFinishReceiver);
		}
	}

	/**
	 * getIdentifier returns 0 when the system has no "status_bar_height" dimension, and in that
	 * case the method returns 0.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	private SharedPreferences sp;

	// 初始化头部控件
	public void init() {
		// Finds the header, title and banner views; mHead and rl_first_title are static, so they
		// hold the views of the most recently created instance.
		mHistoryLL = (LinearLayout) findViewById(R.id.history_ll);
		mHistoryTitle = (TextView) findViewById(R.id.history_title_tv);
		mHistoryCancel = (ImageView) findViewById(R.id.history_cancel_iv);
		mHead = (RelativeLayout) findViewById(R.id.rl_title_content);
		rl_first_title = (RelativeLayout) findViewById(R.id.rl_first_title);

		// 头部标题图片
		title_iv = (ImageView) findViewById(R.id.show_lesson_title_iv);
		// 主题文字
		title_tv = (TextView) findViewById(R.id.show_lesson_title);
		// 编辑文字
		bianji = (TextView) findViewById(R.id.bianji);
		// 个人中心图标
		myself = (ImageView) findViewById(R.id.myself_info);
		// 侧边栏控制图标
		left = (ImageView) findViewById(R.id.show_lesson_left);

		// 记录点击历史，可控制是否显示
		sp = getSharedPreferences("play", Context.MODE_PRIVATE);

		// The banner appears only when "history" is true and the user is not a guest; the banner
		// text falls back to an empty string.
		if (sp.getBoolean("history", false) && Constant.IS_GUESTER == false) {
			mHistoryLL.setVisibility(View.VISIBLE);
			mHistoryTitle.setText(sp.getString("history_name", ""));
			// The first UPDATE_STATE message starts the one-second countdown run by the handler.
			Message msg = Message.obtain();
			msg.what = UPDATE_STATE;
			handler.sendMessage(msg);
		}
	}

	/**
	 * The activity itself handles all four views, and onClick tells them apart by view id.
	 */
	public void initListener() {
		myself.setOnClickListener(this);
		left.setOnClickListener(this);
		mHistoryLL.setOnClickListener(this);
		mHistoryCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Tapping the left icon toggles the menu but leaves swiping off.
		switch (v.getId()) {
		case R.id.show_lesson_left:
			sm.toggle();
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			break;
		case R.id.myself_info:
			Log.i("", "运行了");
			Intent intent = new Intent(HomepageSxln.this, User_center.class);
			startActivity(intent);
			break;
		case R.id.history_ll:
			// Opens the saved lesson first, then hides the banner, so the banner closes whether or
			// not that lesson screen opens.
			openHistoryLesson();
			mHistoryLL.setVisibility(View.GONE);
			break;
		case R.id.history_cancel_iv:
			mHistoryLL.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Passes the saved lesson under the keys "id", "uri" and "title", falling back to -1, "" and
	 * "" when nothing was saved.
	 */
	private void openHistoryLesson() {
		Intent intent = new Intent(this, WeeklyOneLessonActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", sp.getInt("history_id", -1));
		bundle.putString("uri", sp.getString("history_url", ""));
		bundle.putString("title", sp.getString("history_name", ""));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 选择fragment 更新内容
	 * 
	 */
	public void chooseFragment(Fragment fragment) {

		// Every body switch also hides the history banner.
		if (mHistoryLL != null) {
			mHistoryLL.setVisibility(View.GONE);
		}
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.right,fragment).commit();

	}

	// 点击返回键，弹出Dialog----------------------------------------------

	public void showDialog() {
		// Builds a confirmation dialog from the project's CustomDialog.Builder.
		final CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确定要退出?");
		builder.setTitle("提示");
		// The positive button only closes the dialog; the negative button performs the exit.
		builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Stops the application service, tells registered activities to finish, clears
				// DownloadService's shared manager and stops the download service if it is
				// running, then finishes this activity.
				dialog.dismiss();
				final App app = (App) getApplication();
				stopService(app.intents);
				sendBroadcast(new Intent("activity_finish"));
				DownloadService.DOWNLOAD_MANAGER = null;
				if (DownloadService.isServiceRunning(HomepageSxln.this)) {
					if (DownloadService.downloadSvr != null) {
						stopService(DownloadService.downloadSvr);
					}
				}
				finish();

			}
		});

		builder.create().show();

	}

	/**
	 * Message code that drives the banner countdown in the handler below.
	 */
	private final int UPDATE_STATE = 1000;
	private final int UPDATE_STATE_NOT = 2000;

	/**
	 * Each UPDATE_STATE message adds one to secondTime and posts itself again after 1000 ms until
	 * secondTime reaches 30. Starting from 0, the 31st message hides the banner, roughly thirty
	 * seconds after init().
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE_STATE:
				if (secondTime == 30) {
					mHistoryLL.setVisibility(View.GONE);
				} else {
					secondTime++;
					handler.sendEmptyMessageDelayed(UPDATE_STATE, 1000);
				}
				break;
			}
		}
	};

	public SlidingMenu getSm() {
		return sm;
	}

	public void setSm(SlidingMenu sm) {
		this.sm = sm;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {

		// Returning true consumes the back key, so the default finish never runs and the exit
		// dialog decides instead; every other key goes to the superclass.
		case KeyEvent.KEYCODE_BACK:
			showDialog();

			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	private void takeFullExit() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			am.restartPackage(getPackageName());
		} else {
			am.killBackgroundProcesses(getPackageName());
		}
	}

	/**
	 * Called by HomeLesson; both arguments are ignored and the body is reset to a fresh
	 * HomepageBody.
	 */
	@Override
	public void click(int index, boolean isHomeFragment) {
		firstFragment = new HomepageBody();
		chooseFragment(firstFragment);
		title_tv.setVisibility(View.GONE);
		title_iv.setVisibility(View.VISIBLE);
		// This is the one path here that turns on full-screen swiping, so the menu can be dragged
		// open over the home body afterwards.
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
	}

	/**
	 * Finishes this activity whenever an "activity_finish" broadcast arrives, including the one
	 * its own exit dialog sends.
	 */
	private class ActivityFinishReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i("接受到了退出activity的信息");
			finish();
		}

	}

	// 学员身份名称，下标为 STUDENT_TYPE - 1
	private String[] idCards = {"社区“两委”班子成员",
			"社区股份合作公司经营管理成员", "社区专职和辅助工作人员", "社区党员", "“两新”组织党员", "社区居民"};

	/**
	 * When set, it must be a decimal string from "1" to "6"; initListView subtracts one to index
	 * idCards, so "3" picks idCards[2].
	 */
	private String student_type;

	private void showMessage() {
		// Guests never trigger the progress request.
		if (!Constant.IS_GUESTER) {
			requestInternet();
		}
	}

	private void requestInternet() {
		SharedPreferences sp = getSharedPreferences("Login", Context.MODE_PRIVATE);
		HttpUtils http = new HttpUtils();
		// The cache expiry is 1000 ms, so a repeat of this GET within about a second may come from
		// the xUtils cache instead of the network.
		http.configCurrentHttpCacheExpiry(1000);
		// The studentId comes from the "Login" preferences, and the request sends -1 when none is
		// stored.
		String url = Api.MY_LEARNING + "?studentId=" + sp.getInt("studentId", -1);
		Log.e("首页提示信息", url);
		http.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				MyLearningBean myLearningBean = new Gson().fromJson(responseInfo.result, MyLearningBean.class);
				// Only an error_code of "0" opens the pop-up; any other code shows the server's
				// msg as a toast.
				if (TextUtils.equals("0", myLearningBean.getError_code())) {
					initListView(myLearningBean);
				} else {
					App.showToast(myLearningBean.getMsg());
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {

			}
		});
	}

	private void initListView(MyLearningBean myLearningBean) {

		// Inflates the progress layout and shows it through AlertDialogUtil; every button listener
		// below closes that same dialog.
		View view = getLayoutInflater().inflate(R.layout.fragment_first_message, null);
		final AlertDialog alertDialog = AlertDialogUtil.showDialog(this, view);

		TextView ok = (TextView) view.findViewById(R.id.ok);
		Button button_close = (Button) view.findViewById(R.id.button_close);
		TextView idCard = (TextView) view.findViewById(R.id.idCard);
		TextView class_Number1 = (TextView) view.findViewById(R.id.class_Number1);
		TextView class_Number = (TextView) view.findViewById(R.id.class_Number);
		TextView tran_time1 = (TextView) view.findViewById(R.id.tran_time1);
		LinearLayout ll_bi = (LinearLayout) view.findViewById(R.id.ll_bi);
		LinearLayout ll_xuan = (LinearLayout) view.findViewById(R.id.ll_xuan);

		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		ProgressBar progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);

		// Parses student_type and subtracts one to choose the identity text, so a student_type of
		// "1" picks the first entry.
		idCard.setText("您的身份是" + idCards[Integer.parseInt(student_type) - 1]);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		button_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		ll_bi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The ll_bi row passes FLAGTYPE 1 and the ll_xuan row passes 0, and each closes
				// the pop-up first.
				startMyLessonActivity(alertDialog, 1);
			}
		});

		ll_xuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startMyLessonActivity(alertDialog, 0);
			}
		});

		// When the response has no progress item, the counters and bars keep the defaults from the
		// layout.
		MyLearningBean.DataEntity.MyLearningVOEntity item = myLearningBean.getData().getMyLearningVO();
		if (item != null) {
			// Shows the count as completed/total and sizes the bar the same way: 3 of 5 required
			// courses shows "3/5门", with the bar at progress 3 out of a max of 5.
			class_Number.setText(item.getRequiredCourseCompleteNum() + "/" + item.getRequiredCourseNum() + "门");
			progressBar.setMax(item.getRequiredCourseNum());
			progressBar.setProgress(item.getRequiredCourseCompleteNum());

			class_Number1.setText(item.getElectiveCourseCompleteNum() + "/" + item.getElectiveCourseNum() + "门");
			tran_time1.setText("选修课程需要完成" + item.getElectiveCourseRequiredNum() + "门，才能通过考核");
			progressBar1.setMax(item.getElectiveCourseNum());
			progressBar1.setProgress(item.getElectiveCourseCompleteNum());
		}
	}

	/**
	 * Closes the pop-up before opening MyLessonActivity with the chosen FLAGTYPE extra.
	 */
	private void startMyLessonActivity(AlertDialog alertDialog, int flagType) {
		alertDialog.dismiss();
		Intent intent = new Intent(HomepageSxln.this, MyLessonActivity.class);
		intent.putExtra("FLAGTYPE", flagType);
		startActivity(intent);
	}
}
