/*
 * Dialog built through the nested Builder. Callers set a title, a message and up to two buttons
 * with text and listeners, then create() inflates the layout, fills it and returns the dialog
 * without showing it. A null title or a null button text hides that view.
 */
package com.welrarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrarex.sjwsdx.R;

/**
 * 自定义对话框：标题、内容和左右两个按钮（positive在左，negative在右）
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Builder fields are read when create() runs, so the setters must come first.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveButtonText;
		private String negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public CustomDialog create() {
			LayoutInflater inflater = LayoutInflater.from(context);
			// Uses the custom_dialog theme; the layout is inflated without a parent and attached
			// by setContentView at the end.
			final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			TextView titleView = (TextView) layout.findViewById(R.id.dialog_title);
			if (title != null) {
				titleView.setText(title);
			} else {
				titleView.setVisibility(View.GONE);
			}
			((TextView) layout.findViewById(R.id.dialog_message)).setText(message);

			Button positiveButton = (Button) layout.findViewById(R.id.dialog_positiveButton);
			if (positiveButtonText != null) {
				positiveButton.setText(positiveButtonText);
				// The click does not dismiss the dialog by itself, so the listener must call
				// dismiss if the dialog should close.
				positiveButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The listener field is read at click time, so calling setPositiveButton
						// after create still swaps the listener, though not the text; a null
						// listener leaves the button shown but inert.
						if (positiveButtonClickListener != null) {
							positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					}
				});
			} else {
				positiveButton.setVisibility(View.GONE);
			}

			Button negativeButton = (Button) layout.findViewById(R.id.dialog_negativeButton);
			if (negativeButtonText != null) {
				negativeButton.setText(negativeButtonText);
				negativeButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (negativeButtonClickListener != null) {
							// The listener receives the dialog built here together with
							// BUTTON_NEGATIVE.
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					}
				});
			} else {
				negativeButton.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
