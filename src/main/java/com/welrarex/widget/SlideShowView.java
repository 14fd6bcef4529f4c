/*
 * FrameLayout subclass with only the XML constructor and no behaviour of its own.
 */
package com.welrarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播图容器
 */
public class SlideShowView extends FrameLayout {

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
