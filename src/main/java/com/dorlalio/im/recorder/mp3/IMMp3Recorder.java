/*
 * Captures PCM samples with AudioRecord and passes each read to an Mp3EncodeThread, which encodes
 * them as MP3 into the output file. writeAudioData runs on the recording thread. It starts the
 * encoder if none exists, then reads and queues buffers until capture is stopped or the thread is
 * interrupted. stopRecorder and cancelRecorder first halt capture through release. They then ask
 * the encoder to finish with stopSafe, and cancel also deletes the file.
 */
package com.dorlalio.im.recorder.mp3;

import android.media.AudioRecord;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;
import com.dorlalio.im.recorder.base.IMAudioBaseRecorder;

import java.io.File;

/**
 * Description: 录制音频并交给 Mp3EncodeThread 编码为 MP3
 */
public class IMMp3Recorder extends IMAudioBaseRecorder {

    private Mp3EncodeThread mp3EncodeThread = null;

    public IMMp3Recorder(IMRecorderConfig IMRecorderConfig, IMRecordStateChangeListener IMRecordStateChangeListener) {
        super(IMRecorderConfig, IMRecordStateChangeListener);
    }

    @Override
    public void writeAudioData() {
        // The encoder is made once per recorder and shared by later sessions until stopMp3Encoded
        // clears it.
        if (null == mp3EncodeThread) {
            try {
                File file = new File(getAudioFilePath());
                mp3EncodeThread = new Mp3EncodeThread(file, mBufferSizeInBytes, mRecorderConfig);
                mp3EncodeThread.start();
            } catch (Exception e) {
                mp3EncodeThread = null;
                e.printStackTrace();
                release();
                delete();
                callStateChangeListener(IMRecordStateChangeListener.ACTION_FAIL);
                return;
            }
        }
        // A local copy keeps this loop feeding one encoder even if stopMp3Encoded clears the field
        // meanwhile.
        final Mp3EncodeThread encodeThread = mp3EncodeThread;
        try {
            // The length in shorts equals the byte size, so one read may return up to that many
            // samples.
            short[] buffer = new short[mBufferSizeInBytes];
            while (mIsRecording
                    && mAudioRecord != null
                    && mRecordingAudioThread != null
                    && (!mRecordingAudioThread.isInterrupted())) {
                int readSize = mAudioRecord.read(buffer, 0, mBufferSizeInBytes);
                // Only ERROR_INVALID_OPERATION is skipped; other negative error results are still
                // queued.
                if (AudioRecord.ERROR_INVALID_OPERATION != readSize) {
                    encodeThread.addChangeBuffer(new Mp3EncodeThread.ChangeBuffer(buffer, readSize));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            release();
            delete();
            callStateChangeListener(IMRecordStateChangeListener.ACTION_FAIL);
        }
    }

    @Override
    public void cancelRecorder() {
        release();
        // Capture is already stopped, so no new buffers reach the encoder after it is asked to
        // finish.
        stopMp3Encoded();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_CANCEL);
        // The file is removed after the encoder has been asked to stop.
        delete();
    }

    @Override
    public void stopRecorder() {
        release();
        stopMp3Encoded();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_STOP);
    }

    private void stopMp3Encoded() {
        if (null != mp3EncodeThread) {
            final Mp3EncodeThread encodeThread = mp3EncodeThread;
            // The field is cleared before stopSafe, so a stop or cancel that follows does not stop
            // the same encoder twice.
            mp3EncodeThread = null;
            encodeThread.stopSafe(new Mp3EncodeThread.EncordFinishListener() {
                @Override
                public void onFinish() {
                    // The field is cleared before stopping, so a restart makes a new encoder.
                    if (mp3EncodeThread == encodeThread) {
                        mp3EncodeThread = null;
                    }
                }
            });
        }
    }

}
