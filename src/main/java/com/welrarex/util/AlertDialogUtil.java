/*
 * Builds and shows the app's dialogs: two-button confirm dialogs, an image dialog that can close
 * itself on a timer, a full-screen dialog wrapping a caller's view, a one-button no-permission
 * notice, and a non-cancelable progress dialog. The methods are static and independent of each
 * other. Only the progress dialog is returned unshown, and Util.register_Type relies on the
 * one-argument showDialog.
 */
package com.welrarex.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welrarex.sjwsdx.R;
import com.welrarex.widget.CustomDialog;
import com.welrarex.widget.MyProgressDialog;

import java.util.Timer;
import java.util.TimerTask;

public class AlertDialogUtil {
	/**
	 * 退出时的对话框
	 */
	public static AlertDialog.Builder getExitAlertDialog(Context context, DialogInterface.OnClickListener PositiveButtonlistener, DialogInterface.OnClickListener NegativeButtonlistener) {
		// Shows the dialog right away and returns the builder; the two listeners receive the
		// confirm and cancel clicks.
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setTitle("你确认要退出吗？");
		mBuilder.setPositiveButton("确认", PositiveButtonlistener);
		mBuilder.setNegativeButton("取消", NegativeButtonlistener);
		mBuilder.create();
		mBuilder.show();
		return mBuilder;
	}

	/**
	 * 点击确认和取消事件的对话框
	 */
	public static AlertDialog.Builder getDoubleButtonAlertDialog(Context context, String Title, DialogInterface.OnClickListener PositiveButtonlistener, DialogInterface.OnClickListener NegativeButtonlistener) {
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
		mBuilder.setTitle(Title);
		mBuilder.setPositiveButton("确认", PositiveButtonlistener);
		mBuilder.setNegativeButton("取消", NegativeButtonlistener);
		mBuilder.create();
		mBuilder.show();
		return mBuilder;
	}

	/**
	 * 显示一个AlertDialog里是一个iamge
	 * @param context
	 * @param resId
	 * @param LifeTime
	 * void
	 */
	public static void getImageAlertDialog(Context context, int resId, long LifeTime) {
		ImageView img = new ImageView(context);
		img.setImageResource(resId);
		final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
		mAlertDialog.show();
		Window window = mAlertDialog.getWindow();
		// The ImageView becomes the window's whole content, and it is set after show() so the
		// dialog's own layout does not replace it.
		window.setContentView(img);
		if (LifeTime != 0) {// LifeTime为0时窗口不自动消失
			// LifeTime is a delay in milliseconds. The daemon timer dismisses the dialog once and
			// then cancels itself so its thread ends. A negative LifeTime makes Timer.schedule
			// throw IllegalArgumentException.
			final Timer timer = new Timer(true);
			TimerTask task = new TimerTask() {
				public void run() {
					mAlertDialog.dismiss();
					timer.cancel();
				}
			};
			timer.schedule(task, LifeTime);
		}
	}

	/**
	 * 提供了一个嵌入到dialog中的显示view 样式： 中间显示内容，背景为半透明黑
	 * @param ctx
	 * @return AlertDialog
	 */
	public static AlertDialog showDialog(Context ctx, View view) {

		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		AlertDialog alertDialog = builder.create();
		
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawableResource(R.color.title_textcolor_transparent_black);  
		
		// show() comes before the sizing and content steps because the dialog installs its own
		// layout when first shown, so the caller's view is set afterwards to replace it. Width and
		// height are copied from the display so the dialog fills the screen.
		alertDialog.show();
		Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = defaultDisplay.getWidth();
		lp.height = defaultDisplay.getHeight();
		window.setAttributes(lp);
		window.setContentView(view);

		return alertDialog;

	}
	 /**
     * 显示自定义Dialog  提示游客无操作权限
     */
    public static void showDialog(Context ctx) {
        // Builds a one-button notice whose button only dismisses it; Util.register_Type calls this
        // for accounts without access rights.
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setMessage("对不起，暂无访问权限，请先联系管理员！");
        builder.setTitle("账号提醒");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

	/**
	 * 进度条的弹出框
	 */
	public static MyProgressDialog showProgressDialog(Context ctx) {
		// Returned without being shown, so the caller decides when to show and dismiss it. With
		// both cancel paths disabled, only a dismiss call closes it.
		MyProgressDialog dialog = MyProgressDialog.createLoadingDialog(ctx, "");
		dialog.setCanceledOnTouchOutside(false); // 点击外部不取消
		dialog.setCancelable(false);	 		// 返回键不取消
		return dialog;
	}
}
