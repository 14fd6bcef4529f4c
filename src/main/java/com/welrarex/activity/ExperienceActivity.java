/*
 * Hosts a Head fragment above an ExperienceFragment through BaseActivity's head and body hooks.
 * The head's title is set once the activity starts.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;

import com.welrarex.base.BaseActivity;
import com.welrarex.fragment.ExperienceFragment;
import com.welrarex.fragment.Head;
import com.welrarex.sjwsdx.R;

/**
 * 经验分享文章列表；ExperienceFragment 读本页的 int 参数 categoryId、articleType
 */
public class ExperienceActivity extends BaseActivity {
	private Head mHead;
	private ExperienceFragment mExperience;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mExperience = new ExperienceFragment();
	}

	@Override
	public Fragment createHeadView() {
		return mHead;
	}

	@Override
	public Fragment createBodyView() {
		return mExperience;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The title is set in onStart rather than interfaceControlRoom, so the Head fragment's
		// mTitle view must already exist by this point.
		mHead.mTitle.setText(R.string.EXPERIENCE);
	}
}
