/*
 * Dialog button handler: button 0 finishes the chat activity, any other index does nothing extra,
 * and the dialog is dismissed in either case.
 */
package com.sobot.chat.utils;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.widget.ExitDialog;

final class ExitDialogListener implements ExitDialog.OnDialogClickListener {

    final SobotChatActivity activity;

    final ExitDialog dialog;

    ExitDialogListener(SobotChatActivity activity, ExitDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;

    }

    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case 0:
                activity.finish();
                break;
            default:
                break;
        }
        // Dismiss also runs after finish(), so the dialog is not left on a finishing activity.
        dialog.dismiss();
    }
}
