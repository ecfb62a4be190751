/*
 * Records microphone audio with MediaRecorder into a 3GPP container with AAC encoding.
 * startRecorder first tears down any earlier recorder and removes the old file, then configures,
 * prepares and starts, reporting PRE_START and then START. Any failure releases the recorder and
 * reports FAIL. stopRecorder keeps the finished file, while cancelRecorder deletes it.
 */
package com.dorlalio.im.recorder.aac;

import android.media.MediaRecorder;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;
import com.dorlalio.im.recorder.base.IMBaseRecorder;

import java.io.File;

/**
 * Description: 通过MediaRecorder录制AAC音频
 */
public class IMAACRecorder extends IMBaseRecorder {

    private MediaRecorder mMediaRecorder;

    public IMAACRecorder(IMRecorderConfig IMRecorderConfig, IMRecordStateChangeListener IMRecordStateChangeListener) {
        super(IMRecorderConfig, IMRecordStateChangeListener);
    }

    /**
     * stop throws if the recorder never started; the recorder is still released and
     * mMediaRecorder cleared.
     */
    private void release() {
        try {
            if (mMediaRecorder != null) {
                try {
                    mMediaRecorder.stop();
                } finally {
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startRecorder() {
        // Frees a recorder left from an earlier start and deletes its file, so each start writes a
        // fresh file.
        release();
        delete();
        try {
            String audioFilePath = getAudioFilePath();
            File audioFile = new File(audioFilePath);
            File audioFileFolder = audioFile.getParentFile();
            // The parent folder may not exist yet when the caller passes its own path.
            audioFileFolder.mkdirs();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            //音频源(microphone)
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式（THREE_GPP）
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            //编码格式（AAC 或 DEFAULT）
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // PRE_START is posted before prepare, so a failing prepare yields PRE_START followed
            // by FAIL.
            callStateChangeListener(IMRecordStateChangeListener.ACTION_PRE_START);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            callStateChangeListener(IMRecordStateChangeListener.ACTION_START);
        } catch (Exception e) {
            e.printStackTrace();
            // The failed file is left on disk; only the MediaRecorder is freed.
            release();
            callStateChangeListener(IMRecordStateChangeListener.ACTION_FAIL);
        }
    }

    @Override
    public void cancelRecorder() {
        release();
        delete();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_CANCEL);
    }

    @Override
    public void stopRecorder() {
        // Stopping finalises the container, so the file is playable after this.
        release();
        callStateChangeListener(IMRecordStateChangeListener.ACTION_STOP);
    }


}
