/*
 * ScrollView that passes its vertical scroll offset to one optional listener on every scroll
 * change.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滑动距离的ScrollView
 */
public class CustomerScrollview extends ScrollView {
	private OnScrollListener onScrollListener;

	public CustomerScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first so that the view's own scroll handling completes before the callback.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// Only the new top offset t is passed on, and the horizontal values are dropped; with
			// no listener set, nothing is called.
			onScrollListener.onScroll(t);
		}
	}

	/**
	 * 滑动回调，scrollY为当前的纵向滑动距离
	 */
	public interface OnScrollListener {
		void onScroll(int scrollY);
	}
}
