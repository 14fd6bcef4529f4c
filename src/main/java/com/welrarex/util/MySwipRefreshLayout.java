/*
 * SwipeRefreshLayout subclass with only the XML-inflation constructor and no behaviour of its own.
 */
package com.welrarex.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 首页下拉刷新
 */
public class MySwipRefreshLayout extends SwipeRefreshLayout {

	public MySwipRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
