/*
 * A dialog built by Builder that shows one message and a close control. create inflates
 * base_dialog_normal_layout with the CustomProgressDialog style and fills in the message. A tap on
 * the control with id cha goes to the negative listener as BUTTON_NEGATIVE; the dialog does not
 * close itself.
 */
package com.zenridor.util.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenridor.activity.R;

/**
 * 只有关闭按钮的说明框
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Needed before the close control is tapped, because that tap calls this listener
		 * directly.
		 */
		public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Each call builds a new dialog, which the caller still has to show.
		 */
		public BaseDialog create() {
			final BaseDialog dialog = new BaseDialog(context, R.style.CustomProgressDialog);
			View layout = LayoutInflater.from(context).inflate(R.layout.base_dialog_normal_layout, null);
			dialog.setContentView(layout);
			((TextView) layout.findViewById(R.id.message)).setText(message);
			layout.findViewById(R.id.cha).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read from the builder at tap time. Closing is up to it, for
					// example by calling dismiss on the dialog it receives.
					negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			return dialog;
		}
	}
}
