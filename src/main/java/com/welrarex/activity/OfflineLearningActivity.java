/*
 * Shows downloaded material for offline learning, with a MyDownLoad body under a Head fragment.
 * Its back control leads to LogInActivity instead of the previous screen.
 */
package com.welrarex.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Head;
import com.welrarex.fragment.MyDownLoad;
import com.welrarex.sjwsdx.R;

public class OfflineLearningActivity extends BaseActivity {
	private MyDownLoad myDownLoad;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		myDownLoad = new MyDownLoad();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return myDownLoad;
	}

	@Override
	protected void onStart() {
		super.onStart();

		mHead.mTitle.setText(getResources().getString(R.string.offline_learing));
		// Picasso loads the white cross drawable into the head's back icon, replacing whatever it
		// showed.
		Picasso.with(this).load(R.drawable.white_cross).into(mHead.back);
		mHead.mGoback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						OfflineLearningActivity.this,
						LogInActivity.class);
				startActivity(intent);
				// Finishing right after starting login removes this screen from the back stack, so
				// going back from login does not return here.
				OfflineLearningActivity.this.finish();
			}
		});
	}

}
