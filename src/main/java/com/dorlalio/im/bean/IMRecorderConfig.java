/*
 * Gathers recording settings as mutable public fields, defaulting to MP3 output at 44100 Hz, mono,
 * 16-bit PCM from the microphone. From the AudioFormat values it derives the bits per sample and
 * the channel count.
 */
package com.dorlalio.im.bean;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * 录音机配置类
 */

public class IMRecorderConfig{
    // AAC
    public static final int RECORDER_AAC = 1;
    // WAV
    public static final int RECORDER_WAV = 2;
    // MP3
    public static final int RECORDER_MP3 = 3;

    /**
     * New configs start in MP3 mode; the three mode constants above are the only values this class
     * defines for mMode.
     */
    public static final int DEFAULT_RECORDER = RECORDER_MP3;

    /**
     * 录音模式
     */
    public int mMode = DEFAULT_RECORDER;

    /**
     * 采样频率
     */
    public int mSampleRateHz = 44100;

    /**
     * 单声道
     */
    public int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;

    /**
     * 采样精度
     * 默认选择16位
     */
    public int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * 音频配置
     */
    public int mAudioSource = MediaRecorder.AudioSource.MIC;

    /**
     * 录音文件
     */
    public String mAudioFilePath;

    public IMRecorderConfig(){}



    /**
     *  bits per sample audioFormat转换得到
     *  过程为audioFormat->pcmBitDepth->bitsPerSample
     */
    public byte bitsPerSample(){
        // Any format other than 8-bit PCM, such as a float encoding, falls back to 16.
        if (mAudioFormat == AudioFormat.ENCODING_PCM_16BIT){
            return 16;
        }else if(mAudioFormat == AudioFormat.ENCODING_PCM_8BIT){
            return 8;
        }
        return 16;
    }

    public int getChannelCount(){
        // Returns 0 for any channel mask other than mono or stereo, so a zero result means the
        // mask was not recognised.
        if (mChannelConfig == AudioFormat.CHANNEL_IN_MONO){
            return 1;
        }else if (mChannelConfig == AudioFormat.CHANNEL_IN_STEREO){
            return 2;
        }
        return 0;
    }


}
