/*
 * Reusable title bar that exposes its back area, title, right text and right image as public
 * fields, so the host can fill them in or attach listeners after the view is created.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;

/**
 * 标题栏：返回键、标题、右侧文字和右侧图片。返回键默认关闭所在页面。
 */
public class Head extends Fragment {
	/**
	 * These public views are null until onCreateView runs, so hosts must set text or listeners
	 * only after that.
	 */
	public LinearLayout mGoback;
	public ImageView back;
	public TextView mTitle;
	public TextView right_text;
	public ImageView right_image;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.head, container, false);
		mGoback = (LinearLayout) view.findViewById(R.id.show_lesson_goback);
		back = (ImageView) view.findViewById(R.id.show_lesson_back);
		mTitle = (TextView) view.findViewById(R.id.show_lesson_title);
		right_text = (TextView) view.findViewById(R.id.show_lesson_right_text);
		right_image = (ImageView) view.findViewById(R.id.show_lesson_rightImage);
		// By default the back area finishes whichever activity hosts the bar. A host can set
		// another listener on mGoback to change this.
		mGoback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return view;
	}
}
