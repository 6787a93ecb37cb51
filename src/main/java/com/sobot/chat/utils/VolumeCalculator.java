/*
 * Measures microphone loudness with a one-shot reading: each getDecibel call opens an 8 kHz 16-bit
 * recorder, reads one buffer, converts its mean square amplitude to decibels and releases the
 * recorder.
 */
package com.sobot.chat.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class VolumeCalculator {
    Object lock = new Object();
    // 录音的采样频率
    static final int SAMPLE_RATE = 8000;

    AudioRecord audioRecord;

    /**
     * Computed once at class load from the platform's minimum buffer size for this format; the
     * same number sizes the short array and the read.
     */
    static final int BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT);

    boolean recording;

    /**
     * 获取音量值
     */
    public double getDecibel() {
        double score = 0.0;

        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_DEFAULT,
                    AudioFormat.ENCODING_PCM_16BIT,
                    BUFFER_SIZE);

            if (audioRecord == null) {
                LogUtils.i("mAudioRecord\u521d\u59cb\u5316\u5931\u8d25");
            }
            audioRecord.startRecording();
            // 计算分贝的算法
            short[] buffer = new short[BUFFER_SIZE];
            // 从麦克风实际读取的数据个数
            int bufferReadSize = audioRecord.read(buffer, 0, BUFFER_SIZE);

            long sum = 0L;
            for (int i = 0; i < buffer.length; i++) {
                sum += buffer[i] * buffer[i];
            }
            // Dividing the squared sum by the number of samples read gives the mean square; a mean
            // square of 1,000,000 scores 10 * log10(1,000,000) = 60.
            double amplitude = (double) sum / bufferReadSize;// 读取数据的平均平方振幅
            score = 10 * Math.log10(amplitude);
            LogUtils.i("\u5206\u8d1d\u503c-----------:" + score);
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;

        } catch (Exception e) {
            LogUtils.i("\u5206\u8d1d\u503c-------Exception:" + score);
            // Any failure returns NaN and releases a recorder that was created, so callers must
            // check for NaN rather than zero.
            score = Double.NaN;
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }

        return score;
    }
}
