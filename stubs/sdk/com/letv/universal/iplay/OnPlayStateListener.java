package com.letv.universal.iplay;

import android.os.Bundle;

/**
 * Stand-in for the LeCloud player's state callback.
 */
public interface OnPlayStateListener {

    void videoState(int state, Bundle bundle);
}
