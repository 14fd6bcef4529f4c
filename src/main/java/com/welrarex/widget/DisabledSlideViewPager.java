/*
 * ViewPager whose touch paging stays off until setPagingEnabled(true) is called. Page changes made
 * from code are not blocked by these overrides.
 */
package com.welrarex.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 默认禁止手动滑动的ViewPager，setPagingEnabled(true)后可滑动
 */
public class DisabledSlideViewPager extends ViewPager {
	private boolean enabled = false;

	public DisabledSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When disabled, returning false consumes nothing, so a swipe never moves the pager.
		if (this.enabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Not intercepting leaves the whole gesture to the child views.
		if (this.enabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
