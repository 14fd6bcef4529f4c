/*
 * Search screen that places a SearchFragment body under a Head fragment and supplies no footer
 * fragment. onStart adjusts the head each time the screen starts: it applies head state 2, sets
 * the right text's right margin from dimen_22_dip and shows the back control.
 */
package com.welrarex.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrarex.base.BaseActivity;
import com.welrarex.bean.CourseBean;
import com.welrarex.fragment.Head;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
	protected Head mHead;
	protected SearchFragment mSearch;
	public String searchText;

	@Override
	protected void interfaceControlRoom() {
		mHead = new Head();
		mSearch = new SearchFragment();
	}

	@Override
	public android.support.v4.app.Fragment createHeadView() {
		return mHead;
	}

	@Override
	public android.support.v4.app.Fragment createBodyView() {
		return mSearch;
	}

	@Override
	public Fragment createFootView() {
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		setHeadState(mHead, 2);
		// The cast requires right_text's parent to be a RelativeLayout. Setting the changed params
		// back through setLayoutParams makes the view lay out again with the new margin.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHead.right_text
				.getLayoutParams();
		params.rightMargin = (int) getResources().getDimension(
				R.dimen.dimen_22_dip);
		mHead.right_text.setLayoutParams(params);
		mHead.mGoback.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	public Head getmHead() {
		return mHead;
	}

	public void setmHead(Head mHead) {
		this.mHead = mHead;
	}

	private List<CourseBean> courses = new ArrayList<CourseBean>();
}
