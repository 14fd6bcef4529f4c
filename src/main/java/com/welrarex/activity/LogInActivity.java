/*
 * Runs the login screen, which BaseActivity assembles from a Head fragment and a Login body
 * fragment created in interfaceControlRoom. onStart wires the register and forgot-password clicks,
 * reads the push and guest flags from the intent, and shows the back arrow only for guests. The
 * back key exits and broadcasts "activity_finish", so HomePage closes as well.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.Login;
import com.welrarex.sjwsdx.R;
import com.welrarex.util.DoubleClickExitHelper;
import com.welrarex.util.LogUtil;

/**
 * @Description: 登录功能
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener {
	public static final String Tag = "LogInActivity";
	String username, password;
	private Login mLogin;
	private Head mHead;
	private DoubleClickExitHelper mDoubleClick;
	/**
	 * Filled from the "action_is_from_push" extra in onStart, so it stays false until then.
	 */
	private Boolean isFromPush = false;
	/** 是否是游客 */
	private Boolean IS_GUESTER = false;
	@Override
	protected void interfaceControlRoom() {
		// createHeadView and createBodyView return the instances made here, so they return null if
		// called before this method.
		mDoubleClick = new DoubleClickExitHelper(this);
		mLogin = new Login();
		mHead = new Head();
	}
	
	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mLogin;
	}

	@Override
	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.show_lesson_right_text:
			startActivity(RegisterActivity.class);
			break;
			case R.id.forget_the_password:
				startActivity(ResetPassWordActivity.class);
				break;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// These lines assume the Head and Login fragments have already bound mGoback, right_text
		// and forget_the_password.
		mHead.mGoback.setVisibility(View.GONE);//去掉返回键
		mLogin.forget_the_password.setOnClickListener(this);
		mHead.right_text.setVisibility(View.GONE);
		mHead.right_text.setOnClickListener(this);
		
		isFromPush = getIntent().getBooleanExtra("action_is_from_push", false);
		//游客登陆 显示返回键
		IS_GUESTER = getIntent().getBooleanExtra("IS_GUESTER", false);
		// Only guests get a visible back arrow. Regular logins open with it hidden.
		if(IS_GUESTER){
			mHead.mGoback.setVisibility(View.VISIBLE);
		}
		LogUtil.i("isFromPush ="+isFromPush);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed by returning true: exit() runs, then the broadcast closes any
		// activity listening for "activity_finish". Other keys go to the default handling.
		boolean result = false;
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			LogUtil.i("监听到了后退事件。。。");
			exit();
			sendBroadcast(new Intent("activity_finish"));
			result = true;
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private void quitFullScreen() {
		final WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// The bitwise and with the inverted mask clears only the fullscreen bit and keeps every
		// other window flag.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(attrs);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}
	
	public Boolean getIsFromPush() {
		return isFromPush;
	}

	public void setIsFromPush(Boolean isFromPush) {
		this.isFromPush = isFromPush;
	}

}
