package com.sobot.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the Sobot SDK's exit dialog: asks whether to leave the chat; button 0 is "退出", 1 is "取消".
 */
public class ExitDialog extends Dialog {

    public interface OnDialogClickListener {
        void onClick(int whichButton);
    }

    private OnDialogClickListener listener;

    public ExitDialog(Context context, Activity activity) {
        super(context);
        setOwnerActivity(activity);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(getContext());
        message.setText("是否退出当前会话？");
        layout.addView(message);
        String[] buttons = {"退出", "取消"};
        for (int i = 0; i < buttons.length; i++) {
            final int which = i;
            Button button = new Button(getContext());
            button.setText(buttons[i]);
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(which);
                }
            });
            layout.addView(button);
        }
        setContentView(layout);
    }
}
