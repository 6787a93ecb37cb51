/*
 * Long-click handler that looks up the message at the stored position and, when its answer has no
 * rich picture URL, opens the adapter's popup on the pressed view with the answer text.
 */
package com.sobot.chat.adapter;

import android.text.TextUtils;
import android.view.View;

import com.sobot.chat.api.model.ZhiChiMessageBase;

class MessageLongClickListener implements View.OnLongClickListener {

    final ChatAdapter adapter;

    final int position;

    MessageLongClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {

        ZhiChiMessageBase message = adapter.messages.get(position);
        if (TextUtils.isEmpty(message.getAnswer().getRichpricurl())) {
            adapter.showPopupWindow(view, message.getAnswer().getMsg(),
                    30, 0);
        }
        // False leaves the long click unconsumed.
        return false;
    }


}
