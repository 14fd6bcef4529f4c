/*
 * Shows the user's downloads, with a Head fragment on top and a MyDownLoad fragment as the body.
 * The head's right label works as an edit/cancel switch: the edit label means not editing, and
 * clicking it shows MyDownLoad's bottom bar and puts the list adapter into edit mode, while
 * clicking again hides the bar and clears the selection. MyDownLoad reports back through
 * GetBoolean, and true resets the label. Editing is refused while the download manager has no
 * finished downloads.
 */
package com.welrarex.activity;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;

/**
 * 我的下载界面
 */
public class MyDownActivity extends  BaseActivity implements View.OnClickListener{
	private MyDownLoad mDownLoad;
	public Head mHead;
	@Override
	protected void interfaceControlRoom() {
		mDownLoad = new MyDownLoad();
		mHead = new Head();
		
	}
	
	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mDownLoad;
	}

	@Override
	protected void onStart(){
		super.onStart();
		setHeadState(mHead, 4);
		mHead.right_text.setText("编辑");
		mHead.mTitle.setText("我的下载");
		String manufacturer = android.os.Build.MANUFACTURER;
		if (manufacturer.equals("Xiaomi")) {
		}
		
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if(manufacturer.equals("HUAWEI")&&manager.getDefaultDisplay().getWidth()==1080){
		}
		mHead.right_text.setOnClickListener(this);
		
		mDownLoad.setGetBoolean(new MyDownLoad.GetBoolean() {
			@Override
			public void getboolean(Boolean b) {
				// False leaves the label unchanged. Only true puts it back to the edit label.
				if(b){
					mHead.right_text.setText("编辑");
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_lesson_right_text:
			Context mAppContext = this.getApplicationContext();
			// The manager comes from DownloadService using the application context, not this
			// activity.
			DownloadManager downloadManager = DownloadService.getDownloadManager(mAppContext);
			// With no finished downloads, the click returns early, so the label and bottom bar
			// stay as they are.
			if (downloadManager.getDownLoadedInfoList().size() == 0) {
				return;
			}
			if(mHead.right_text.getText().equals("编辑")) {
				mDownLoad.mbottom_LL.setVisibility(View.VISIBLE);
				Log.i("", "=============================>"+mDownLoad.mbottom_LL.getVisibility());
				mHead.right_text.setText("取消");
				mDownLoad.ListAdapter2.setIsEdit(true);
			}else {
				mHead.right_text.setText("编辑");
				mDownLoad.mbottom_LL.setVisibility(View.GONE);
				mDownLoad.ListAdapter2.setSelectNoEdit();
			}
			// Redraws the rows after either switch, so checkboxes appear or disappear at once.
			mDownLoad.ListAdapter2.notifyDataSetChanged();
			break;
		default:
			break;
		}
		
	}
	
	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}
}
