/*
 * Shows the download detail screen, with a Head fragment over a MyDownLoadDetail body, both built
 * in interfaceControlRoom. The head's right text also works as an edit toggle. Its label, "编辑" or
 * "取消", is the only record of whether edit mode is on, and onClick flips it together with the
 * body's bottom bar and list adapter. The body fragment can set the label back to "编辑" through the
 * GetBoolean callback registered in onStart.
 */
package com.welrarex.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoadDetail;
import com.welrarex.service.DownloadManager;
import com.welrarex.service.DownloadService;
import com.welrarex.sjwsdx.R;

public class MyDownDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private MyDownLoadDetail mDownLoadDetail;
	public Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mDownLoadDetail = new MyDownLoadDetail();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mDownLoadDetail;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen returns, so the label is reset to "编辑" here whatever
		// the adapter's current edit state is.
		setHeadState(mHead, 4);
		mHead.right_text.setText("编辑");
		mHead.mTitle.setText("我的下载");
		mHead.right_text.setOnClickListener(this);
		mDownLoadDetail.setGetBoolean(new MyDownLoadDetail.GetBoolean() {
			
			@Override
			public void getboolean(Boolean flag) {
				if (flag) {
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
			DownloadManager downloadManager = DownloadService
					.getDownloadManager(mAppContext);
			// Edit mode can only be toggled while the download manager reports at least one entry;
			// with zero downloads the click does nothing.
			if (downloadManager.getDownloadInfoListCount() != 0) {
				if (mHead.right_text.getText().equals("编辑")) {
					mDownLoadDetail.mbottom_LL.setVisibility(View.VISIBLE);
					Log.i("",
							"=============================>"
									+ mDownLoadDetail.mbottom_LL
											.getVisibility());
					mHead.right_text.setText("取消");
					mDownLoadDetail.downloadListAdapter.setIsEdit(true);
				} else {
					mHead.right_text.setText("编辑");
					mDownLoadDetail.mbottom_LL
							.setVisibility(View.GONE);
					mDownLoadDetail.downloadListAdapter.setSelectNoEdit();
				}
				// Both branches change the adapter's edit state, so the list is redrawn after
				// either one.
				mDownLoadDetail.downloadListAdapter.notifyDataSetChanged();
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
