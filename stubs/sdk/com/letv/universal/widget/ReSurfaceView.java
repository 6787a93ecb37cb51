package com.letv.universal.widget;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

/**
 * Stand-in for the LeCloud video view: a surface that keeps the video's aspect ratio inside the space it gets.
 */
public class ReSurfaceView extends SurfaceView {

    private int videoWidth, videoHeight;
    private float aspectRatio;
    private ViewGroup container;

    public ReSurfaceView(Context context) {
        super(context);
    }

    public void setVideoContainer(ViewGroup container) {
        this.container = container;
    }

    /** aspectRatio 0 keeps the video's own ratio. */
    public void setVideoLayout(int layout, float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void onVideoSizeChange(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        float ratio = aspectRatio > 0 ? aspectRatio : videoHeight > 0 ? (float) videoWidth / videoHeight : 0;
        if (ratio > 0 && width > 0 && height > 0) {
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
