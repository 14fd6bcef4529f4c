/*
 * Hosts the password edit fragment under the Head title fragment. onStart sets the title from the
 * reset_password string and hides the right-hand text, and onRestart starts the application's
 * service on return from the stopped state.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.application.App;
import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Edit_Password;
import com.welrarex.fragment.Head;
import com.welrarex.sjwsdx.R;

public class EditPassWordActivity extends BaseActivity {
	private Edit_Password mEditPwd;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mEditPwd = new Edit_Password();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mEditPwd;
	}

	/**
	 * Left empty, so this activity handles no view clicks itself.
	 */
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * activity返回重启的时候调用
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		App app = (App) getApplication();
		startService(app.intents);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// mResources comes from BaseActivity; the title is reapplied on every onStart.
		mHead.mTitle.setText(mResources.getString(R.string.reset_password));
		mHead.right_text.setVisibility(View.GONE);
	}
}
