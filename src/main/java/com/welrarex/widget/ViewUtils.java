/*
 * Inflates the shared empty-state layout without a parent and fills its image and text from the
 * given resource ids; the caller attaches the returned view.
 */
package com.welrarex.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;

/**
 * 视图工具
 */
public class ViewUtils {

	/**
	 * 通用的空数据视图：一张图和一行文字
	 */
	public static View getNormalEmptyView(LayoutInflater inflater, int drawableRes, int stringRes) {
		View view = inflater.inflate(R.layout.normal_empty_view, null);
		((ImageView) view.findViewById(R.id.empty_view_img)).setImageResource(drawableRes);
		((TextView) view.findViewById(R.id.empty_view_text)).setText(stringRes);
		return view;
	}
}
