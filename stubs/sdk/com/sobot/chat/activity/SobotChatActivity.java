package com.sobot.chat.activity;

import android.app.Activity;

import com.sobot.chat.utils.ResourceUtils;

/**
 * Stand-in for the Sobot chat screen: a plain host activity giving the still voice icons that playback ends on.
 */
public class SobotChatActivity extends Activity {

    /** Still icon of a sent voice message. */
    public int getIconIshu() {
        return ResourceUtils.getIdByName(this, "drawable", "sobot_pop_voice_send_anime_3");
    }

    /** Still icon of a received voice message. */
    public int getIconShichang() {
        return ResourceUtils.getIdByName(this, "drawable", "sobot_pop_voice_receive_anime_3");
    }
}
