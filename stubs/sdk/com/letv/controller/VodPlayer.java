package com.letv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

/**
 * Stand-in for the LeCloud on-demand player. Nothing is streamed or drawn: it reports the player states on the
 * main looper and keeps a clock, so the position advances while playing and completion is reported at the end.
 */
public class VodPlayer implements ISplayer {

    static final int STATE_VIDEO_SIZE = 0, STATE_COMPLETION = 1, STATE_PREPARED = 4, STATE_BUFFER_END = 6,
            STATE_CREATE_VIEW = 252, STATE_VIDEO_INFO = 4000;
    /** The stand-in video: two minutes at 1280x720, one definition. */
    static final long DURATION = 120000;
    static final int WIDTH = 1280, HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayContext playContext;
    private final OnPlayStateListener listener;
    private Surface surface;
    private boolean playing, released;
    /** Position at startedAt (uptime) while playing, else the position itself. */
    private long position, startedAt;
    private final Runnable completion = () -> {
        position = DURATION;
        setPlaying(false);
        report(STATE_COMPLETION, new Bundle());
    };

    public VodPlayer(PlayContext playContext, OnPlayStateListener listener, Surface surface) {
        this.playContext = playContext;
        this.listener = listener;
        this.surface = surface;
        playContext.player = this;
    }

    private void report(final int state, final Bundle bundle) {
        handler.post(() -> {
            if (!released) {
                listener.videoState(state, bundle);
            }
        });
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        handler.removeCallbacks(completion);
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            // Completion is a timer for the rest of the fixed duration rather than the end of a
            // stream; from position 90000 it fires 30000 ms later.
            handler.postDelayed(completion, DURATION - position);
        }
        if (playContext.getVideoContentView() != null) {
            playContext.getVideoContentView().setKeepScreenOn(playing);
        }
    }

    @Override
    public void prepareAsync() {
        playContext.definations.put(1, "标清");
        report(STATE_VIDEO_INFO, new Bundle());
        report(STATE_CREATE_VIEW, new Bundle());
        report(STATE_PREPARED, new Bundle());
        Bundle size = new Bundle();
        size.putInt("width", WIDTH);
        size.putInt("height", HEIGHT);
        report(STATE_VIDEO_SIZE, size);
    }

    @Override
    public void start() {
        if (!released && !playing) {
            setPlaying(true);
            report(STATE_BUFFER_END, new Bundle());
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            setPlaying(false);
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void reset() {
        stop();
        position = 0;
    }

    @Override
    public void release() {
        reset();
        released = true;
        handler.removeCallbacksAndMessages(null);
        surface = null;
        if (playContext.player == this) {
            playContext.player = null;
        }
    }

    @Override
    public void resetPlay(String s) {
        reset();
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the uptime clock, not from decoded video: started at 30000 ms,
        // it reads 35000 five seconds later, capped at DURATION.
        return playing ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    @Override
    public long getDuration() {
        return DURATION;
    }

    @Override
    public int getVideoWidth() {
        return WIDTH;
    }

    @Override
    public int getVideoHeight() {
        return HEIGHT;
    }

    @Override
    public void seekTo(long msec) {
        position = Math.max(0, Math.min(DURATION, msec));
        if (playing) {
            setPlaying(true);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
    }
}
