package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's entry point: after initSDK it offers the app's share platforms.
 */
public class ShareSDK {

    private static Platform[] platforms;

    public static void initSDK(Context context) {
        if (platforms == null) {
            platforms = new Platform[] {new Platform("Wechat"), new Platform("WechatMoments"), new Platform("QQ"),
                    new Platform("QZone"), new Platform("SinaWeibo"), new Platform("ShortMessage")};
        }
    }

    /** Null until initSDK has run. */
    public static Platform[] getPlatformList() {
        return platforms;
    }
}
