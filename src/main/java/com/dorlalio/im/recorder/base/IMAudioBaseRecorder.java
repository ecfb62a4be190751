/*
 * Base for recorders that read raw PCM from AudioRecord on a background thread. The constructor
 * sizes the buffer with getMinBufferSize. startRecorder opens the AudioRecord and recreates the
 * output file as empty. It then sets mIsRecording, starts capture and runs the subclass's
 * writeAudioData on a new thread. release clears the flag and frees the AudioRecord and any output
 * stream a subclass opened. On success startRecorder reports no state; only failure is reported.
 */
package com.dorlalio.im.recorder.base;

import android.media.AudioRecord;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;

import java.io.File;
import java.io.OutputStream;

/**
 * Description: 录音基础类
 */
public abstract class IMAudioBaseRecorder extends IMBaseRecorder {

    /**
     * Read by the writer thread's loop; clearing it is how capture ends.
     */
    protected boolean mIsRecording = false;

    /**
     * Passed on unchanged, including a negative error code from getMinBufferSize.
     */
    protected int mBufferSizeInBytes;

    protected AudioRecord mAudioRecord;

    protected OutputStream mOutputStream;

    protected Thread mRecordingAudioThread = null;


    public IMAudioBaseRecorder(IMRecorderConfig IMRecorderConfig, IMRecordStateChangeListener IMRecordStateChangeListener) {
        super(IMRecorderConfig, IMRecordStateChangeListener);
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(IMRecorderConfig.mSampleRateHz, IMRecorderConfig.mChannelConfig, IMRecorderConfig.mAudioFormat);
    }

    protected void release() {
        // Cleared first so the writer loop stops at its next check.
        mIsRecording = false;
        closeAudioRecord();
        closeOutputStream();
    }

    /**
     * 写文件处理
     */
    public abstract void writeAudioData();

    @Override
    public void startRecorder() {
        try {
            // An AudioRecord is reused if present; after release it is null, so a new one is made.
            if (mAudioRecord == null) {
                mAudioRecord = new AudioRecord(mRecorderConfig.mAudioSource, mRecorderConfig.mSampleRateHz,
                        mRecorderConfig.mChannelConfig, mRecorderConfig.mAudioFormat,
                        mBufferSizeInBytes);
            }
            File file = new File(mRecorderConfig.mAudioFilePath);
            if (file.exists()) {
                file.delete();
            }
            // Deleting then creating makes each session start from an empty file.
            file.createNewFile();

            // Set before the thread starts so writeAudioData's loop condition holds from its first
            // check.
            mIsRecording = true;
            mAudioRecord.startRecording();

            mRecordingAudioThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    writeAudioData();
                }
            });
            mRecordingAudioThread.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Capture is freed and the partial file deleted before FAIL is posted.
            release();
            delete();
            callStateChangeListener(IMRecordStateChangeListener.ACTION_FAIL);
        }
    }

    protected void closeOutputStream() {
        if (mOutputStream == null) {
            return;
        }
        try {
            // If flush or close throws, the field keeps the stream.
            mOutputStream.flush();
            mOutputStream.close();
            mOutputStream = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeAudioRecord() {
        if (mAudioRecord == null) {
            return;
        }
        try {
            // If stop throws, release and clearing the field are skipped.
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancelRecorder() {
        release();
        delete();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_CANCEL);
    }

    public void stopRecorder() {
        release();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_STOP);
    }

}
