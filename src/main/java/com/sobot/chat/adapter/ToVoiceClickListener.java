/*
 * Click handler for the other voice bubble style: it loads the to-style animated drawable, marks
 * the message at the stored position as playing, starts the animation and hands clip, animation
 * and icon view to the adapter with side flag 0.
 */
package com.sobot.chat.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;

class ToVoiceClickListener implements View.OnClickListener {

    final ChatAdapter adapter;

    final ChatAdapter.FromVoiceHolder holder;

    final int position;

    final String voicePath;

    ToVoiceClickListener(ChatAdapter adapter, ChatAdapter.FromVoiceHolder holder, int position, String voicePath) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.voicePath = voicePath;
    }

    @Override
    public void onClick(View v) {
        int iconIshu = ((SobotChatActivity) this.adapter.activity).getIconIshu();
        int iconShichang = ((SobotChatActivity) this.adapter.activity).getIconShichang();

        holder.voiceIcon.setImageResource(ResourceUtils.getIdByName(adapter.activity, "drawable",
                "sobot_voice_to_icon"));

        // The playing flag is set on the message model, not the view, before playVoice runs.
        adapter.messages.get(position).setVoideIsPlaying(true);

        // The cast needs sobot_voice_to_icon to be an animation-list drawable; any other drawable
        // type throws ClassCastException.
        final AnimationDrawable voiceAnimation = (AnimationDrawable) holder.voiceIcon.getDrawable();
        voiceAnimation.start();
        LogUtils.i("sobot---222" + voicePath);
        adapter.playVoice(position, voicePath, voiceAnimation, holder.voiceIcon, 0, iconIshu, iconShichang);
    }
}
