package com.letv.universal.iplay;

import android.view.Surface;

/**
 * Stand-in for the LeCloud player interface (positions and durations in milliseconds).
 */
public interface ISplayer {

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void prepareAsync();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    void seekTo(long msec);

    void setDisplay(Surface surface);

    /** Puts a finished video back at its start, ready to play again. */
    void resetPlay(String s);
}
