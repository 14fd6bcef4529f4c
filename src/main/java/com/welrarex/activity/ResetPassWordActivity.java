/*
 * Shows the reset_password title with both head controls hidden.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.Feedback;
import com.welrarex.fragment.Head;
import com.welrarex.sjwsdx.R;

/**
 * Reset password screen; the body is a Feedback fragment.
 */
public class ResetPassWordActivity extends BaseActivity {
	private Feedback mFeedback;
	private Head mHead;

	@Override
	protected void interfaceControlRoom() {
		mFeedback = new Feedback();
		mHead = new Head();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mFeedback;
	}

	/**
	 * This override has no body and does not call super, so clicks delivered to this activity have
	 * no effect.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onStart() {
		super.onStart();

		mHead.mTitle.setText(mResources.getString(R.string.reset_password));
		// With the back control hidden, the head offers no button to leave the screen.
		mHead.mGoback.setVisibility(View.GONE);
		mHead.right_text.setVisibility(View.GONE);
	}

}
