/*
 * Builds the app's main screen, a sliding-menu activity whose center container R.id.right is
 * swapped between content fragments through chooseFragment, with a footer fragment in R.id.foot
 * and a category menu fragment in R.id.menu_frame behind it. Footer tab callbacks, menu callbacks
 * and the HomeLesson TopListener callback each replace the center fragment and adjust the shared
 * title views and the menu's touch mode. mLeftFlag records whether the title's left button should
 * toggle the menu or finish the activity. A receiver for the "activity_finish" broadcast closes
 * the screen, and showDialog sends that broadcast while stopping the app's services.
 */
package com.welrarex.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pgyersdk.crash.PgyCrashManager;
import com.welrarex.adapter.HomelessonAdapter;
import com.welrarex.application.App;
import com.welrarex.fragment.FootFragment;
import com.welrarex.fragment.FragmentMenu2;
import com.welrarex.fragment.HomeLesson;
import com.welrarex.fragment.MyFragment;
import com.welrarex.fragment.TraniningClassFragment;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.SearchFragment;
import com.welrarex.util.LogUtil;
import com.welrarex.util.Util;
import com.welrarex.widget.CustomDialog;
import com.welrarex.zhongqing.MyMessageActivity;

public class HomePage extends SlidingFragmentActivity implements View.OnClickListener,HomeLesson.TopListener{
	private FragmentMenu2 fragmentMean;
	/**
	 * Created when the activity is constructed, so onCreate can attach its tab listener before the
	 * transaction that adds it has run.
	 */
	public FootFragment footFragment=new FootFragment();
	/**
	 * Replaced with a fresh HomeLesson each time the home content is shown, so it only ever refers
	 * to the latest one.
	 */
	HomeLesson firstFragment;
	private HomelessonAdapter adapter;
	
	private TextView textView;
	public TextView bianji;

	public RelativeLayout mHead;
	 public RelativeLayout rl_first_title;

	private ImageView left, myself;
	public FrameLayout footview;
	private SlidingMenu sm;
	protected  View list_lesson;
	public LayoutInflater layoutInflater;
	private Bitmap bitmap1;
	private ImageView title_iv;
	/**获取课程分类id*/
	private String categoryid;
    /**标志关闭界面的广播*/
  	private ActivityFinishReceiver mActivityFinishReceiver;
  	
  	/**
  	 * Read once in onCreate from the "action_is_from_push" extra.
  	 */
  	private Boolean mIsFormPush = false;
  	
  	public FrameLayout layout_right;
  	/**
  	 * Decides what the left title button does: true toggles the sliding menu, false finishes the
  	 * activity. The menu callbacks set it true; init and footer tab 0 set it back to false.
  	 */
  	private Boolean mLeftFlag = false;
     @Override
     protected void onRestart() {
    	 super.onRestart();
    	 App app = (App) getApplication();
         startService(app.intents);
     }
	 @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//第一个框架
		firstFragment = new HomeLesson();
		firstFragment.setTopListener(this);
		chooseFragment(firstFragment);
		textView.setText(getResources().getString(R.string.jingpin));
		//设置底部点亮
		footFragment.setIsVisible(R.id.shouye);
	}
	  public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        //去除标题栏
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        	getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			} 
	        // requestWindowFeature above has to run before this call, because the framework
	        // rejects window feature requests once content is set.
	        setContentView(R.layout.home);
	        PgyCrashManager.register(this);
	        //设置状态栏位置
	      Util.setStatus(this);
	        //第一个框架
			firstFragment = new HomeLesson();
			//因为里面有getInfo方法，这里把接口导入
			firstFragment.setTopListener(this);
	        //第二个框架
	        setBehindContentView(R.layout.menu);
	        //底部变量
	        footview=(FrameLayout)findViewById(R.id.foot);
	        layout_right = (FrameLayout)findViewById(R.id.right);
	        
	        //侧滑事件
	       
	        sm = getSlidingMenu();
	        // LEFT mode puts the menu behind the content on the left side. The behind offset below
	        // is how much of the content stays visible when the menu is open.
	        sm.setMode(SlidingMenu.LEFT);//设置主界面在右边
	        sm.setBehindOffsetRes(R.dimen.dimen_220_dip);
	        // With TOUCHMODE_NONE, swiping over the content does not open the menu, so it opens
	        // only through toggle(): footer tab 1, or the left button while mLeftFlag is true.
	        // click() switches to full-screen swiping.
	        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	        
	       sm.setShadowWidthRes(R.dimen.dimen_15_dip);
	        sm.setShadowDrawable(R.drawable.shadow);
	        
	       FragmentManager supportFragmentManager1 = getSupportFragmentManager();
	       
	       FragmentTransaction transaction = supportFragmentManager1.beginTransaction();
			// fragmentMean starts null on a new instance, so on a fresh onCreate this check passes
			// and the menu fragment is attached.
			if (fragmentMean == null) {
				fragmentMean = new FragmentMenu2();
				transaction.replace(R.id.menu_frame,fragmentMean,"Menu").commit();
			}
	        //返回中间主题的第一个框架
	        FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction one = fragmentManager.beginTransaction();//开启
			one.replace(R.id.right, firstFragment).commit();
			
			//底部布局
	        FragmentManager footFragmentManager = getSupportFragmentManager();
			FragmentTransaction two = footFragmentManager.beginTransaction();//开启
			two.replace(R.id.foot, footFragment).commit();
		    
			//设置底部事件
		    footFragment.setTabOnclickListener(new FootFragment.TabOnclickListener() {
				@Override
				public void isclick(int what) {
					// what is the footer tab index: 0 is home, 1 toggles the menu, 2 is search, 3
					// is the class list and 4 is downloads. Any other value changes nothing.
					switch (what) {
					// Sets the same title state as init(), including the back arrow with mLeftFlag
					// false, so after returning home the left button finishes the activity again.
					case 0:
						//首页
						bianji.setVisibility(View.GONE);
						mHead.setVisibility(View.VISIBLE);
						rl_first_title.setVisibility(View.GONE);
						firstFragment = new HomeLesson();
						firstFragment.setTopListener(HomePage.this);
						chooseFragment(firstFragment);
						textView.setVisibility(View.VISIBLE);
						textView.setText(getResources().getString(R.string.jingpin));
						title_iv.setVisibility(View.GONE);
						myself.setVisibility(View.GONE);
						
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
						//向左的箭头
						Drawable d = getResources().getDrawable(R.drawable.titlebar_back);
						left.setImageDrawable(d);
						mLeftFlag = false;
						
						break;
					// Only opens or closes the menu. The center fragment and titles stay as they
					// were.
					case 1:
						sm.toggle();
						bianji.setVisibility(View.GONE);
						break;
					// Hides both title bars, so the search fragment fills the area without a
					// header.
					case 2:
						bianji.setVisibility(View.GONE);
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
						mHead.setVisibility(View.GONE);
						rl_first_title.setVisibility(View.GONE);
						//搜索页面
						SearchFragment searchFragment = new SearchFragment();
						chooseFragment(searchFragment);
						break;
					case 3:
						//社区校园
						bianji.setVisibility(View.GONE);
						mHead.setVisibility(View.VISIBLE);
						rl_first_title.setVisibility(View.GONE);
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
						TraniningClassFragment classFragment = new TraniningClassFragment();
						chooseFragment(classFragment);
						textView.setText("社区党校课堂");
						textView.setVisibility(View.VISIBLE);
						title_iv.setVisibility(View.GONE);
						myself.setVisibility(View.GONE);
						break;
					// Only this tab shows the bianji edit label.
					case 4:
						mHead.setVisibility(View.GONE);
						rl_first_title.setVisibility(View.GONE);
						sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
						
						MyFragment downLoad = new MyFragment();
						chooseFragment(downLoad);
						textView.setText("我的下载");
						textView.setVisibility(View.VISIBLE);
					
						bianji.setVisibility(View.VISIBLE);
						bianji.setText("编辑");
						title_iv.setVisibility(View.GONE);
						myself.setVisibility(View.GONE);
						break;
			
					}
				}
			});
		    // 侧滑事件
			fragmentMean.setGetInfoListener(new FragmentMenu2.GetInfoListene() {
				@Override
				public void getInfo(String categoryId, String name,ListView leftListView) {
					textView.setText(name);
					
					Drawable left_top_icon = getResources().getDrawable(R.drawable.left);
					left.setImageDrawable(left_top_icon);
					mLeftFlag = true;
					mHead.setVisibility(View.VISIBLE);
					rl_first_title.setVisibility(View.GONE);
					HomeLesson homeLesson = new HomeLesson();
					Log.i("sda","leftListView="+leftListView);
					// 与HomeLesson有关
					homeLesson.type = name;
					// 标志从侧滑过来
					homeLesson.is_right = true;
					homeLesson.categoryid = categoryId;
					FragmentManager fragmentManager = getSupportFragmentManager();
					fragmentManager.beginTransaction().replace(R.id.right, homeLesson).commit();
				}
				@Override
				public void getall(String str) {
					// 设置为全部
					textView.setVisibility(View.GONE);
					title_iv.setVisibility(View.VISIBLE);
					Drawable left_top_icon = getResources().getDrawable(R.drawable.left);
					left.setImageDrawable(left_top_icon);
					mLeftFlag = true;
					mHead.setVisibility(View.VISIBLE);
					rl_first_title.setVisibility(View.GONE);
					// 第一个框架
					HomeLesson firstFragment1 = new HomeLesson();
					firstFragment1.setTopListener(HomePage.this);
					FragmentManager fragmentManager = getSupportFragmentManager();
					FragmentTransaction one = fragmentManager
							.beginTransaction();// 开启
					one.replace(R.id.right, firstFragment1).commit();
						
							
						}
				
					
			});
			// The listeners above read views that init() assigns here, so they depend on being
			// called only after onCreate returns.
			init();
			registerReceiver();
			// Must follow init(), which assigns the myself and left views this method attaches
			// listeners to.
			initListener();
			mIsFormPush = getIntent().getBooleanExtra("action_is_from_push", false);
			// When launched from a push, the message screen opens on top of this one.
			if(mIsFormPush) {
				startActivity(new Intent(this,MyMessageActivity.class));
			}
			
			
	    }
	  
	  /**
	 * 动态注册广播
	 */
	private void registerReceiver(){
		// Any broadcast with the "activity_finish" action finishes this activity. showDialog here
		// and the back key in LogInActivity both send it.
		mActivityFinishReceiver = new ActivityFinishReceiver();
		IntentFilter intentFilter = new IntentFilter("activity_finish");
		registerReceiver(mActivityFinishReceiver, intentFilter);
	}
  	
	
  	/**
   	 * 广播接收者用于关闭当前Activity
   	 */
   	private class ActivityFinishReceiver extends BroadcastReceiver{
	     	@Override
	    	public void onReceive(Context context, Intent intent) {
		        // 接受到广播之后关闭当前activity
	     		LogUtil.i("接受到了退出activity的信息");
		    	finish();
	     	}
	    }
  	
   	@Override
   	protected void onDestroy() {
   		super.onDestroy();
   		// The receiver is assigned near the end of onCreate, so it can still be null if onCreate
   		// stopped early. Unregistering only when it is set avoids unregistering a receiver that
   		// was never registered.
   		if(mActivityFinishReceiver!=null) {
   			unregisterReceiver(mActivityFinishReceiver);
   		}
   	}

	/**
     * 获取当前手机的状态栏高度
     */
    public int getStatusBarHeight() {  
        // Looks up the platform's "status_bar_height" dimension by name. getIdentifier returns 0
        // when the name is not found, and then the method returns 0.
        int result = 0;  
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");  
        if (resourceId > 0) {  
            result = getResources().getDimensionPixelSize(resourceId);  
        }  
        return result;  
    }
    
	/**
	 * Must run after setContentView, since it looks up views in the home layout. It sets the same
	 * initial title state that footer tab 0 restores.
	 */
	public void init() {
		title_iv = (ImageView) findViewById(R.id.show_lesson_title_iv);
		mHead = (RelativeLayout) findViewById(R.id.rl_title_content);
		rl_first_title = (RelativeLayout) findViewById(R.id.rl_first_title);
		// 这里是顶端初始菜单布局
		mHead.setVisibility(View.VISIBLE);
		rl_first_title.setVisibility(View.GONE);
		textView = (TextView) findViewById(R.id.show_lesson_title);
		myself = (ImageView) findViewById(R.id.myself_info);
		textView.setVisibility(View.VISIBLE);

		bianji = (TextView) findViewById(R.id.bianji);
		textView.setText(getResources().getString(R.string.jingpin));
		title_iv.setVisibility(View.GONE);
		left = (ImageView) findViewById(R.id.show_lesson_left);
		left.setVisibility(View.VISIBLE);
		Drawable d = getResources().getDrawable(R.drawable.titlebar_back);
		left.setImageDrawable(d);
		mLeftFlag = false;
}
	public void initListener(){
		myself.setOnClickListener(this);
		left.setOnClickListener(this);
	}
	

	/**
	 * For the left button, the action follows mLeftFlag: true toggles the menu and keeps content
	 * swiping off, false finishes the activity. The myself view opens User_center.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_lesson_left:
			if (mLeftFlag) {
				sm.toggle();
				sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			} else {
				finish();
			}
			break;
		case R.id.myself_info:
			Log.i("", "运行了");
			Intent it = new Intent(HomePage.this,User_center.class);
			
			startActivity(it);
			break;

		}
	}

	public void chooseFragment(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// commit() only schedules the replacement, so the new fragment's views do not exist yet
		// when this method returns.
		fragmentManager.beginTransaction().replace(R.id.right, fragment).commit();
	}



	public void showDialog() {
		// The positive slot carries the cancel label and only dismisses. The negative slot carries
		// the confirm label and runs the exit.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("确定要退出?");
		builder.setTitle("提示");
		builder.setPositiveButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						//这里进行退出
						App app = (App) getApplication();
				        stopService(app.intents);
						// This broadcast also reaches this activity's own receiver, which calls
						// finish(), as well as any other screen listening for "activity_finish".
						sendBroadcast(new Intent("activity_finish"));
						// Clears the static download manager before the download service is
						// stopped.
						DownloadService.DOWNLOAD_MANAGER = null;
						if (DownloadService.isServiceRunning(HomePage.this)) {
							stopService(DownloadService.downloadSvr);
						}
						finish();
					}
				});
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		     return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * 完全退出应用程序
	 */
	private void takeFullExit() {
		// Uses restartPackage below API 8 and killBackgroundProcesses from API 8 on, both on this
		// app's own package.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			am.restartPackage(getPackageName());
		} else {
			am.killBackgroundProcesses(getPackageName());
		}
	}
	
	public SlidingMenu getSm() {
		return sm;
	}

	public void setSm(SlidingMenu sm) {
		this.sm = sm;
	}

	@Override
	public void click(int whatType,boolean isJump)
	{
		firstFragment = new HomeLesson();
		//因为里面有getInfo方法，这里把接口导入
		firstFragment.setTopListener(this);
		firstFragment.is_jump=isJump;
		firstFragment.what_type=whatType;
		chooseFragment(firstFragment);
		textView.setVisibility(View.VISIBLE);
		title_iv.setVisibility(View.GONE);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
}
