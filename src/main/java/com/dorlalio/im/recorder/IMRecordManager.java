/*
 * Hands out one shared recorder front end that picks an output path, builds an AAC, WAV or MP3
 * recorder and forwards calls to it. The nested holder class creates the single instance on the
 * first getInstance call, and JVM class initialisation makes that creation happen once. init must
 * run before start whenever start gets an empty path, because building the default path reads the
 * stored application context. start replaces the held recorder, and getAudioDuration, cancel and
 * stop then act on that latest recorder.
 */
package com.dorlalio.im.recorder;

import android.content.Context;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.aac.IMAACRecorder;
import com.dorlalio.im.recorder.base.IMBaseRecorder;
import com.dorlalio.im.recorder.mp3.IMMp3Recorder;
import com.dorlalio.im.recorder.wav.IMWavRecorder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 录音管理器
 */
public class IMRecordManager {

    /**
     * The recorder from the most recent start; null until then, which makes duration 0 and cancel
     * and stop do nothing.
     */
    private IMBaseRecorder mIMBaseRecorder;
    private Context mContext;

    private IMRecordManager() {
    }

    private static final class IMRecordManagerImpl {
        private static IMRecordManager sIMRecordManager = new IMRecordManager();
    }

    public static IMRecordManager getInstance() {
        return IMRecordManagerImpl.sIMRecordManager;
    }

    /**
     * A caller's non-empty path is used as given; null or empty gets a timestamped file in the
     * app's external files folder.
     */
    private String formatAudioSavePath(String audioSavePath) {
        if (TextUtils.isEmpty(audioSavePath)) {
            audioSavePath = buildAudioPath() + File.separator + buildAudioFileName();
        }
        return audioSavePath;
    }

    private String buildAudioPath() {
        // Under an "im_sound_recorder" subfolder that is created on demand.
        File audioFolder = mContext.getExternalFilesDir(null);
        File sndFileDir = new File(audioFolder.getAbsolutePath(), "im_sound_recorder");
        if (!sndFileDir.exists()) {
            sndFileDir.mkdirs();
        }
        return sndFileDir.getAbsolutePath();
    }

    /**
     * Fourteen date-time digits, an underscore and three millisecond digits, then the extension
     * from getDefaultVoiceFormat, whatever mode is used.
     */
    private String buildAudioFileName() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss_SSS");
        return sdf.format(date) + getDefaultVoiceFormat();
    }

    public void init(Context context) {
        // Keeping the application context means a passed Activity is not held by the singleton.
        mContext = context.getApplicationContext();
    }

    /**
     * The earlier recorder is not stopped here, so callers stop or cancel it first.
     */
    public void start(String audioSavePath, IMRecordStateChangeListener IMRecordStateChangeListener) {
        IMRecorderConfig IMRecorderConfig = new IMRecorderConfig();
        IMRecorderConfig.mAudioFilePath = formatAudioSavePath(audioSavePath);
        mIMBaseRecorder = build(IMRecorderConfig, IMRecordStateChangeListener);
        mIMBaseRecorder.startRecorder();
    }

    /**
     * Modes 1 to 3 pick the matching recorder; any other mode, or a null config, falls back to
     * AAC.
     */
    private IMBaseRecorder build(IMRecorderConfig IMRecorderConfig, IMRecordStateChangeListener IMRecordStateChangeListener) {
        if (IMRecorderConfig != null) {
            // 1: AAC, 2: WAV, 3: MP3
            switch (IMRecorderConfig.mMode) {
                case 1:
                    return new IMAACRecorder(IMRecorderConfig, IMRecordStateChangeListener);
                case 2:
                    return new IMWavRecorder(IMRecorderConfig, IMRecordStateChangeListener);
                case 3:
                    return new IMMp3Recorder(IMRecorderConfig, IMRecordStateChangeListener);
            }
        }
        return new IMAACRecorder(IMRecorderConfig, IMRecordStateChangeListener);
    }

    public long getAudioDuration() {
        if (mIMBaseRecorder != null) {
            return mIMBaseRecorder.getAudioDuration();
        } else {
            return 0;
        }
    }

    public void cancel() {
        if (mIMBaseRecorder != null) {
            mIMBaseRecorder.cancelRecorder();
        }
    }

    public void stop() {
        if (mIMBaseRecorder != null) {
            mIMBaseRecorder.stopRecorder();
        }
    }

    public static String getDefaultVoiceFormat() {
        return ".mp3";
    }

}
