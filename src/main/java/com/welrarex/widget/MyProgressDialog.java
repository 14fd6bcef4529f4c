/*
 * Loading dialog built by createLoadingDialog from the loading_dialog layout and theme, with an
 * optional tip text; it is returned unshown.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;

/**
 * 加载中的进度提示框
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建加载框，msg为空时只显示进度圈
	 */
	public static MyProgressDialog createLoadingDialog(Context context, String msg) {
		View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
		// A null or empty msg hides the tip view, leaving only the rest of the layout visible.
		if (msg == null || msg.length() == 0) {
			tipTextView.setVisibility(View.GONE);
		} else {
			tipTextView.setText(msg);
		}
		MyProgressDialog loadingDialog = new MyProgressDialog(context, R.style.loading_dialog);
		loadingDialog.setContentView(v);
		return loadingDialog;
	}
}
