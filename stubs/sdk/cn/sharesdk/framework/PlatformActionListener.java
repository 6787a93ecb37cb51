package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's result listener of a platform action.
 */
public interface PlatformActionListener {

    /** The share went out; res holds what was posted. */
    void onComplete(Platform platform, HashMap<String, Object> res);
}
