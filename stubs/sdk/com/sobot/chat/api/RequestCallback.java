package com.sobot.chat.api;

/**
 * Stand-in for the Sobot SDK's request callback.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onProgress(long total, long current, boolean done);

    void onFailure(Exception e, String des);
}
