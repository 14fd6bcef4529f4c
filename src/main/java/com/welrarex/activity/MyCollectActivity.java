/*
 * Shows the user's favorites, with a Head fragment on top and a MyCollect fragment as the body.
 * The head's right label holds the edit state: "编辑" means not editing, and clicking it shows
 * MyCollect's bottom bar with grey select-all and delete buttons and puts the list adapter into
 * edit mode. Clicking again hides the bar and clears the selection. MyCollect reports back through
 * GetBooleanc, and a true value resets the label to "编辑".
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
import com.welrarex.fragment.MyCollect;
import com.welrarex.sjwsdx.R;

/**
 * 我的收藏界面
 */
public class MyCollectActivity extends  BaseActivity implements View.OnClickListener{
	private MyCollect mCollect;
	public Head mHead;
	@Override
	protected void interfaceControlRoom() {
		mCollect = new MyCollect();
		mHead = new Head();
		
	}
	
	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mCollect;
	}
	

	@Override
	public Fragment createFootView() {
		// Returning null leaves the screen without a footer fragment.
		return null;
	}

	@Override
	protected void onStart(){
		super.onStart();
		setHeadState(mHead, 4);
		mHead.right_text.setText("编辑");
		mHead.mTitle.setText("我的收藏");
		String manufacturer = android.os.Build.MANUFACTURER;
		if (manufacturer.equals("Xiaomi")) {
		}
		
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if(manufacturer.equals("HUAWEI")&&manager.getDefaultDisplay().getWidth()==1080){
		}
		mHead.right_text.setOnClickListener(this);
		
		mCollect.setGetBooleanc(new MyCollect.GetBooleanc() {
			
			@Override
			public void getboolean(Boolean boolean1) {
				// Only true resets the label. False leaves the current label in place.
				if(boolean1) {
					mHead.right_text.setText("编辑");
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// The base class handles the click first, then this switch handles the right label.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.show_lesson_right_text:
			// Comparing against the current label is the only state check, so the label text must
			// stay in step with the bottom bar's visibility.
			if(mHead.right_text.getText().equals("编辑")) {
				mCollect.mbottom_LL.setVisibility(View.VISIBLE);
				Log.i("", "=============================>"+mCollect.mbottom_LL.getVisibility());
				mCollect.SelectAll.setBackgroundResource(R.drawable.round_bg_gray_style);
				mCollect.SelectAll.setText("全选");
				mCollect.Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
				mCollect.Delete.setText("删除");
				mHead.right_text.setText("取消");
				
				// The adapter may not exist yet, for example before the list has loaded. The
				// bottom bar and label still switch, but list rows only change once it exists.
				if(mCollect.ListAdapter2 !=null){
					mCollect.ListAdapter2.setIsEdit(true);
					
				}
			}else {
				mHead.right_text.setText("编辑");
				mCollect.mbottom_LL.setVisibility(View.GONE);
				if(mCollect.ListAdapter2 !=null){
					mCollect.ListAdapter2.setSelectNoEdit();
				}
				
				
			}
		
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
