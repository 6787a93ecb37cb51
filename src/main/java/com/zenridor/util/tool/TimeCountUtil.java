/*
 * A countdown that shows the remaining whole seconds on a button and keeps it unclickable until
 * onFinish restores the label and makes it clickable again. The countdown starts with
 * CountDownTimer's start method.
 */
package com.zenridor.util.tool;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 获取验证码按钮的倒计时,计时中按钮不可点
 */
public class TimeCountUtil extends CountDownTimer {

	private Button button;

	public TimeCountUtil(Button button, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// Example: 59,400 ms left shows 59, because integer division drops the remainder.
		button.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		button.setText("重新获取验证码");
		button.setClickable(true);
	}
}
