/*
 * Hosts the app download fragment under the shared Head title fragment. onStart sets the header
 * title and turns the header's right image into a button that returns to HomepageSxln.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.AppDownloadFragment;
import com.welrarex.fragment.Head;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.activity.HomepageSxln;

public class AppDownloadActivity extends BaseActivity {
	private Head mHead;
	private AppDownloadFragment fragment;

	@Override
	protected void interfaceControlRoom() {
		fragment = new AppDownloadFragment();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		// Returns the instance built in interfaceControlRoom, so it is null until that method has
		// run.
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return fragment;
	}

	@Override
	protected void onStart() {
		super.onStart();
		//设置标题头部信息
		mHead.mTitle.setText("APP下载");
		mHead.right_image.setVisibility(View.VISIBLE);
		// Picasso loads the drawable resource into the header's right image.
		Picasso.with(this).load(R.drawable.home).into(mHead.right_image);
		mHead.right_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AppDownloadActivity.this,
						HomepageSxln.class);
				// CLEAR_TOP closes any activities above an existing HomepageSxln in the task
				// instead of stacking a new copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
				startActivity(intent);
			}
		});
	}

}
