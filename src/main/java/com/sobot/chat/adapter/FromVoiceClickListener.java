/*
 * Click handler for a voice bubble that swaps the bubble icon to the animated from-style drawable,
 * starts its frame animation and asks the adapter to play the clip, passing 1 as the side flag and
 * two icon ids read from the chat activity.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;

class FromVoiceClickListener implements View.OnClickListener {

    final ChatAdapter adapter;

    final ChatAdapter.ToVoiceHolder holder;

    final String voicePath;

    final int position;

    FromVoiceClickListener(ChatAdapter adapter, ChatAdapter.ToVoiceHolder holder, String voicePath, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.voicePath = voicePath;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        // Both icon ids come from the hosting activity, so adapter.activity must be a
        // SobotChatActivity or the cast throws.
        int iconIshu = ((SobotChatActivity) this.adapter.activity).getIconIshu();
        int iconShichang = ((SobotChatActivity) this.adapter.activity).getIconShichang();

        holder.voiceIcon.setImageResource(ResourceUtils.getIdByName(adapter.activity, "drawable",
                "sobot_voice_from_icon"));
        AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
        voiceAnimation.start();
        LogUtils.i("sobot---222" + voicePath);
        adapter.playVoice(position, voicePath, voiceAnimation, holder.voiceIcon, 1, iconIshu, iconShichang);
    }
}
