/*
 * Runs the launch screen: a full-screen layout that fades in, a one-image banner, and a ten-second
 * countdown that opens LogInActivity when it runs out or when the start text is tapped. Meanwhile
 * it asks the update service for a newer version and, when there is no network, offers offline
 * learning. Both dialogs stop the countdown and restart it if the user declines. Callbacks reach
 * the UI by posting a message code to handler, which shows a toast or builds the banner. The timer
 * mCDT is shared state that the dialogs, the start text and onDestroy each start or cancel.
 */
package com.welrarex.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.squareup.picasso.Picasso;
import com.welrarex.bean.UpdataInfo;
import com.welrarex.net.Api;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.bean.SplashBannerBean;
import com.welrarex.util.LogUtil;
import com.welrarex.util.NetUtils;
import com.welrarex.util.SDCardUtils;
import com.welrarex.widget.CustomDialog;

import java.io.File;
import java.util.Arrays;

public class SplashActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{
	private final String Tag = "SplashActivity";

	/**
	 * Codes for handler; when handled, SHOW_UPDATE_DIALOG only logs and ENTER_HOME does nothing.
	 */
	protected static final int SHOW_UPDATE_DIALOG = 0;
	protected static final int NETWORK_ERROR = 1;
	protected static final int ENTER_HOME = 2;
	protected static final int SD_STORGE_FULL = 3;// sd卡内存不足
	protected static final int PLEASE_UPDATE = 4;// 请用户升级
	protected static final int NO_SDCARD_ERROR = 5;// 手机无sd卡
	protected static final int UPDATE_BANNER = 6;// 跟新banner的数据

	private String description;

	private String apkurl;

	/** 开始的时间和结束的时间 */
	private long startTime;
	private long endTime;

	/** 当前版本的名称 */
	private String currentVersion;

	/** 获取对应的控件 */
	private TextView mStartTv;
	private TextView mCountdownTextview, splash_update_tv;

	/** 欢迎页面背景图 */
	private ImageView mBgIV;

	private HttpHandler mHttpHandler;

	private UpdataInfo info;
	private AlertDialog.Builder mBuilder;
	private SplashBannerBean bannerBean;

	private MyCountDownTimer mCDT;
	private ConvenientBanner mBanner;
	/**
	 * Drawable ids for the banner pages; with a single entry the banner has only page 0.
	 */
	private Integer[] mSplashBgImgList = {R.drawable.img_welcom_bg_first};

	private SharedPreferences sp;

	/**
	 * Created during field initialization on the main thread, so handleMessage runs there;
	 * callbacks post a code here to show a toast or set up the banner.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_UPDATE_DIALOG:

				LogUtil.i("弹出下载对话框");
				break;

			case ENTER_HOME:
				break;

			case NETWORK_ERROR:
				Toast.makeText(SplashActivity.this, "网络错误", Toast.LENGTH_SHORT)
						.show();

				break;

			case SD_STORGE_FULL:
				Toast.makeText(SplashActivity.this, "sd卡内存不足",
						Toast.LENGTH_SHORT).show();

				break;

			case PLEASE_UPDATE:
				Toast.makeText(getApplicationContext(), "请升级后使用软件!",
						Toast.LENGTH_SHORT).show();
				break;

			case NO_SDCARD_ERROR:
				Toast.makeText(getApplicationContext(), "无可用sd卡!",
						Toast.LENGTH_SHORT).show();
				break;
			case UPDATE_BANNER:
				// Pages are built from mSplashBgImgList, not from bannerBean, so a parsed server
				// response does not change which images are shown.
				mBanner.setCanLoop(false);
				mBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
					@Override
					public LocalImageHolderView createHolder() {
						return new LocalImageHolderView();
					}
				},Arrays.asList(mSplashBgImgList));
				// Registering the activity routes page changes to onPageSelected, which toggles
				// the start text.
				mBanner.setOnPageChangeListener(SplashActivity.this);
				//停止滚动
				mBanner.setManualPageable(true);
				break;
			default:
				break;
			}
		}

		;
	};

	/**
	 * Banner page holder: createView builds one stretched ImageView and UpdateUI loads the
	 * drawable id into that same view through Picasso, so createView must run before UpdateUI.
	 */
	public class LocalImageHolderView implements Holder<Integer> {
		private ImageView imageView;

		@Override
		public View createView(Context context) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			return imageView;
		}

		@Override
		public void UpdateUI(Context context, int position, Integer data) {
			Picasso.with(SplashActivity.this).load(data).into(imageView);
		}
	}


	/** 获取Sd卡的可用内存 */
	private long getSDAvailableSize() {
		// Free bytes are block size times available blocks, for example 4096 × 10,000 =
		// 40,960,000, computed in long arithmetic.
		File path = Environment.getExternalStorageDirectory(); // 获取sd目录
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize(); // 获取每个小的扇区的大小
		long availableBlocks = stat.getAvailableBlocks(); // 可用扇区的数量
		return blockSize * availableBlocks;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sp = getSharedPreferences("config", MODE_PRIVATE);
		// requestWindowFeature has to come before setContentView, and the framework throws if it
		// comes later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 填充欢迎页面
		View view  =  View.inflate(this, R.layout.activity_splash, null);
		AlphaAnimation anim = new AlphaAnimation(0.3f, 1);
		view .startAnimation(anim);
		setContentView(view);
		PgyCrashManager.register(this);
		// 解析控件
		mStartTv = (TextView) findViewById(R.id.tv_start);
		// The timer starts before mCountdownTextview is looked up. This works because
		// CountDownTimer delivers onTick through a posted message after onCreate returns. The
		// extra millisecond makes the first tick, at about 10001 ms, read 跳过 10 under integer
		// division.
		mCDT = new MyCountDownTimer(10001, 1000);
		mCDT.start();
		mBanner = (ConvenientBanner)findViewById(R.id.splash_banner);
		// mBanner is assigned just above, and the UPDATE_BANNER case needs it.
		handler.sendEmptyMessage(UPDATE_BANNER);
		mCountdownTextview = (TextView) findViewById(R.id.count_down);

		mBgIV = (ImageView) findViewById(R.id.splash_bg);

		currentVersion =  getCurrentVersion();

		LogUtil.i("当前app版本号为："+currentVersion);

		// The update check reports through its listener later, so openOfflineLearing runs without
		// waiting for it.
		pgyVersionValidate();
		// 开启离线学习后续逻辑控制：
		openOfflineLearing();

		// 添加监听事件
		mStartTv.setOnClickListener(this);
	}

	// 开启离线学习后续逻辑控制：
	private void openOfflineLearing() {
		// With no connection, the countdown is paused and a dialog asks. The button labelled 取消
		// sits in the positive slot and resumes the countdown, while 确定 in the negative slot opens
		// offline learning.
		if (!NetUtils.isConnected(this)) {
			mCDT.cancel();
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setMessage("无可用网络,是否进入离线学习？");
			builder.setTitle("提示");
			builder.setPositiveButton("取消",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// start() after cancel() begins the full 10001 ms again rather than
							// resuming the remainder.
							mCDT.start();
						}
					});
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(SplashActivity.this,
							OfflineLearningActivity.class);
					intent.putExtra("IS_OFFLINE_LEARING", true);
					startActivity(intent);
					// finish removes the splash from the back stack, and onDestroy then cancels
					// the timer so it cannot also open the login screen.
					finish();
				}
			});

			builder.create().show();
		}
	}

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}


	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 离开开屏页后倒计时不再打开登录页
		mCDT.cancel();
		super.onDestroy();
	}
	// 蒲公英检查版本更新
	private void pgyVersionValidate() {
		PgyUpdateManager.register(this, new UpdateManagerListener() {
			@Override
			public void onUpdateAvailable(String result) {
				LogUtil.e("检测到 新版本。。");
				// The countdown is stopped so the login screen does not replace the update dialog.
				// The dialog is non-cancelable, so one of its buttons must either restart the
				// countdown or start the download.
				mCDT.cancel();
                // 将新版本信息封装到AppBean中
				final AppBean appBean = getAppBeanFromString(result);
				String tips = getResources().getString(R.string.app_name) + " for Android V" + appBean.getVersionName() + "\n\n";

				// The isFinishing check keeps the dialog off an activity that is already closing,
				// for example after the countdown has opened the login screen.
				if (SplashActivity.this != null && !SplashActivity.this.isFinishing()) {
					new AlertDialog.Builder(SplashActivity.this, R.style.AlertDialogCustom)
							.setTitle("发现新版本")
							.setMessage(tips+appBean.getReleaseNote())
							.setCancelable(false)
							.setPositiveButton(
									"取消",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											mCDT.start();
											dialog.dismiss();
										}
									}).setNegativeButton(
									"更新版本",
									new DialogInterface.OnClickListener() {
										// Checks run in order: network, SD card present, then
										// size. Each failure posts its toast code and restarts the
										// countdown from the full duration.
										public void onClick(DialogInterface dialog, int whichButton) {
											// 判断网络是否可用
											if (NetUtils.isConnected(SplashActivity.this)) {
												// 判断sd卡是否可用，获取sd卡路径
												if (SDCardUtils.isSDCardEnable()) {
													// 判断是否存在sd卡
													// 判断sd卡是否够用，sd卡空间大于30兆就行
													long sdSize = SDCardUtils.getSDCardAllSize();
													LogUtil.i("可用内存="+sdSize);
													// The threshold is 30 × 1024 × 1024 = 31,457,280
													// bytes. At or below it, a toast is shown and the
													// countdown restarts.
													if (sdSize > (30 * 1024 * 1024)) {
														// The download task starts and the countdown stays
														// off, so the splash remains open while it runs.
														UpdateManagerListener.startDownloadTask(SplashActivity.this, appBean.getDownloadURL());
														mCDT.cancel();
													} else {
														handler.sendEmptyMessage(SD_STORGE_FULL);
														mCDT.start();
													}
												} else {
													handler.sendEmptyMessage(NO_SDCARD_ERROR);
													mCDT.start();
												}
											} else {
												handler.sendEmptyMessage(NETWORK_ERROR);
												mCDT.start();
											}
										}
									}).show();
				}
			}

			@Override
			public void onNoUpdateAvailable() {
				LogUtil.e("暂无新版本。。");
			}
		});
	}



	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		LogUtil.e("监听到翻到了第 "+position);
		// With only one image, position is always 0 and the start button stays hidden. For
		// position > 0, the button shows only on pages 3, 6, and so on.
		if (position==3) {
			mBanner.setCanLoop(false);
		}
		if (position==0) {
			mStartTv.setVisibility(View.GONE);
		} else {
			mStartTv.setVisibility(position % 3 == 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		// Only tv_start is handled; it skips the rest of the countdown through enter.
		switch (v.getId()) {
		case R.id.tv_start:
			enter(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Requests Api.WELCOM_PAGES with a 1000 ms cache expiry, parses the body into bannerBean with
	 * Gson and posts UPDATE_BANNER. Failures are ignored, which leaves the local images in place.
	 */
	private void getBannerData() {
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configCurrentHttpCacheExpiry(1000);
		Log.e("devlog",Api.WELCOM_PAGES);
		httpUtils.send(HttpRequest.HttpMethod.GET, Api.WELCOM_PAGES, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException e, String s) {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Gson gson = new Gson();
				bannerBean = gson.fromJson(responseInfo.result, SplashBannerBean.class);
				handler.sendEmptyMessage(UPDATE_BANNER);
			}
		});
	}

	/**
	 * Returns the installed versionName, or an empty string if the package lookup throws
	 * NameNotFoundException; it also stamps startTime as a side effect.
	 */
	private String getCurrentVersion() {
		String currentVersion = "";
		startTime = System.currentTimeMillis();
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info;

			info = manager.getPackageInfo(this.getPackageName(), 0);
			currentVersion = info.versionName;
			return currentVersion;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersion;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is only logged. Returning super's result keeps the default handling, so the
		// activity closes and onDestroy cancels the countdown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogUtil.i("监听到了返回点击事件..");
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onTick shows whole seconds left, so 5400 ms reads 跳过 5; onFinish opens LogInActivity and
	 * closes the splash.
	 */
	class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			mCountdownTextview.setText("跳过 " + millisUntilFinished / 1000);
			Log.e("devlog","倒数一秒--------------------------------");
		}

		@Override
		public void onFinish() {
			Log.e("devlog","完成倒数--------------------------------");
			Intent i = new Intent(SplashActivity.this, LogInActivity.class);
			startActivity(i);
			finish();
		}
	}

	private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Logs a back press and returns false, so the key is not consumed and the dialog
			// handles it as usual.
			if (keyCode == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN) {

				LogUtil.i("监听到了返回点击...");
			}
			return false;
		}
	};

	public void enter(View view) {
		Log.e("devlog","倒计时被点击---------------");
		if (mCDT!=null) {
			// onFinish is called directly to open the login screen at once. cancel then stops the
			// timer so it cannot call onFinish a second time when it runs out.
			mCDT.onFinish();
			mCDT.cancel();
		};

	}

	private void printSystemInfo() {
	}

}
