package com.zenridor.model;

/**
 * Remaining milliseconds of one te mai countdown. Not a response model.
 */
public class Goods {
    private long time;

    public Goods(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
