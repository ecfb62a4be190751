/*
 * Common base that holds the recording config and listener for every recorder type. Subclasses
 * implement start, cancel and stop. They report states through callStateChangeListener, which
 * posts each call to the main thread. delete removes the output file. getAudioDuration measures
 * the file by opening it in a MediaPlayer.
 */
package com.dorlalio.im.recorder.base;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;

import java.io.File;

/**
 * Description: 录音基础类
 */
public abstract class IMBaseRecorder {

    /**
     * Bound to the main looper, so callbacks run on the main thread even when sent from a writer
     * thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    protected IMRecorderConfig mRecorderConfig;

    private IMRecordStateChangeListener mIMRecordStateChangeListener;

    public IMBaseRecorder(IMRecorderConfig recorderConfig,
                          IMRecordStateChangeListener IMRecordStateChangeListener) {
        mRecorderConfig = recorderConfig;
        setIMRecordStateChangeListener(IMRecordStateChangeListener);
    }

    private void setIMRecordStateChangeListener(IMRecordStateChangeListener IMRecordStateChangeListener) {
        mIMRecordStateChangeListener = IMRecordStateChangeListener;
    }

    public String getAudioFilePath() {
        if (mRecorderConfig == null) {
            return null;
        }
        return mRecorderConfig.mAudioFilePath;
    }

    public abstract void startRecorder();

    public abstract void cancelRecorder();

    public abstract void stopRecorder();

    protected void callStateChangeListener(int state) {
        if (mIMRecordStateChangeListener != null) {
            // Runs later on the main thread; the listener sees the config object as it is at that
            // time.
            mHandler.post(() -> mIMRecordStateChangeListener.onChange(state, mRecorderConfig));
        }
    }

    /**
     * Does nothing when the config is null or its path is empty.
     */
    protected void delete() {
        String audioFilePath = getAudioFilePath();
        if (!TextUtils.isEmpty(getAudioFilePath())) {
            File file = new File(audioFilePath);
            file.delete();
        }
    }

    /**
     * Returns the length in milliseconds from MediaPlayer, and 0 for an empty path; prepare blocks
     * while the file is read.
     */
    public long getAudioDuration() {
        String audioFilePath = getAudioFilePath();
        if (TextUtils.isEmpty(audioFilePath)) {
            return 0;
        }
        long duration = 0;
        MediaPlayer mediaPlayer = null;
        try {
            // A failure leaves the duration at 0.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null) {
                // The player is freed on both success and failure.
                mediaPlayer.release();
            }
        }

        return duration;
    }

}
