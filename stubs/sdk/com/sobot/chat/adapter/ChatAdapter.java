package com.sobot.chat.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.utils.LogUtils;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the Sobot chat list adapter: the messages, voice message playback (one at a time) and the
 * long-press copy popup that its listeners use.
 */
public class ChatAdapter {

    final Activity activity;
    final List<ZhiChiMessageBase> messages;
    private MediaPlayer player;
    /** Puts the icon of the voice message now playing back to its still image. */
    private Runnable stopCurrent;

    public ChatAdapter(Activity activity, List<ZhiChiMessageBase> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /** direction 0 (sent) ends on the still icon iconIshu, 1 (received) on iconShichang. */
    void playVoice(final int position, String voicePath, final AnimationDrawable anim, final ImageView icon,
                   int direction, int iconIshu, int iconShichang) {
        stopVoice();
        final int still = direction == 0 ? iconIshu : iconShichang;
        stopCurrent = () -> {
            anim.stop();
            icon.setImageResource(still);
            messages.get(position).setVoideIsPlaying(false);
        };
        player = new MediaPlayer();
        player.setOnCompletionListener(mp -> stopVoice());
        try {
            player.setDataSource(voicePath);
            player.prepare();
            player.start();
        } catch (IOException e) {
            LogUtils.i("sobot---" + e);
            stopVoice();
        }
    }

    private void stopVoice() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (stopCurrent != null) {
            stopCurrent.run();
            stopCurrent = null;
        }
    }

    /** A "复制" popup at (x, y) below the anchor that copies text to the clipboard. */
    void showPopupWindow(View anchor, final String text, int x, int y) {
        TextView copy = new TextView(activity);
        copy.setText("复制");
        copy.setTextColor(Color.WHITE);
        int pad = (int) (10 * activity.getResources().getDisplayMetrics().density);
        copy.setPadding(pad * 2, pad, pad * 2, pad);
        final PopupWindow popup = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            popup.dismiss();
        });
        popup.showAsDropDown(anchor, x, y);
    }

    static class ToVoiceHolder {
        ImageView voiceIcon;
    }

    static class FromVoiceHolder {
        ImageView voiceIcon;
    }
}
