/*
 * Fills the activity's head and body containers with the given fragments. link stores the
 * activity, gets its support fragment manager and looks up the three frames by id. For each
 * non-null fragment it shows the frame and replaces its content, tagged "Head" or "Body". The
 * activity must be a FragmentActivity whose layout already holds those ids.
 */
package com.welrarex.interfaceentity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.welrarex.inteface.ILink;
import com.welrarex.sjwsdx.R;

public class FirstLink implements ILink{
	
	public Activity mActivity;
	
	public FrameLayout base_head,base_body,base_foot;
	
	public FragmentManager mFragmentManager;

	
	@Override
	public void link(Fragment headView,Fragment bodyView,Activity mActivity) {
		this.mActivity = mActivity;
		this.mFragmentManager = ((FragmentActivity)this.mActivity).getSupportFragmentManager();
		base_head = (FrameLayout) this.mActivity.findViewById(R.id.base_head);
		base_body = (FrameLayout) this.mActivity.findViewById(R.id.base_body);
		base_foot = (FrameLayout) this.mActivity.findViewById(R.id.base_foot);
		
		if (headView != null) {
			base_head.setVisibility(View.VISIBLE);
			// commit is queued, so the fragment attaches after link returns, not during the call.
			mFragmentManager.beginTransaction()
					.replace(R.id.base_head, headView, "Head")
					.commit();
		}
		if (bodyView != null) {
			base_body.setVisibility(View.VISIBLE);
			mFragmentManager.beginTransaction()
					.replace(R.id.base_body, bodyView, "Body")
					.commit();
		}
		
	}
}
