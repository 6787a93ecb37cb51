/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds, through a shared
 * instance built in the static initializer.
 */
package com.sobot.chat.utils;

public class TimeFormatter {

    /**
     * Set once when the class loads; it is public and not final, so callers can replace it.
     */
    public static TimeFormatter instance = null;

    public TimeFormatter() {
        super();
    }

    static {
        if (instance == null) {
            instance = new TimeFormatter();
        }
    }

    public String formatTime(int time) {
        // Each unit is taken from the remainder after the larger units, truncating toward zero, so
        // 59,999 ms gives 59 seconds.
        int hour = time / (1000 * 60 * 60);
        int minute = (time - hour * 60 * 60 * 1000) / (1000 * 60);
        int second = (time - hour * 60 * 60 * 1000 - minute * 60 * 1000)
                / 1000;

        if (second >= 60) {
            second %= 60;
            minute += second / 60;
        }
        if (minute >= 60) {
            minute %= 60;
            hour += minute / 60;
        }

        String hourStr = "";
        // Hours are padded but never capped: 360,000,000 ms gives "100:00:00".
        if (hour < 10) {
            hourStr = "0" + String.valueOf(hour);
        } else {
            hourStr = String.valueOf(hour);
        }

        String minuteStr = "";
        if (minute < 10) {
            minuteStr = "0" + String.valueOf(minute);
        } else {
            minuteStr = String.valueOf(minute);
        }

        String secondStr = "";
        if (second < 10) {
            secondStr = "0" + String.valueOf(second);
        } else {
            secondStr = String.valueOf(second);
        }
        // e.g. 3725000 gives "01:02:05" and 42000 gives "00:00:42".
        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

}
