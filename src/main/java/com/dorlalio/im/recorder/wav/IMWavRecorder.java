/*
 * Records audio into a WAV file. writeAudioData runs on the recording thread and copies
 * AudioRecord buffers into a file stream until its loop condition fails or an exception occurs.
 * stopRecorder interrupts that thread and waits for it, releases the recorder, then overwrites the
 * start of the file with a 44-byte header that WavHeader builds from the finished file length. The
 * header can be written only after the writer thread has ended, which is why stopRecorder joins it
 * first.
 */
package com.dorlalio.im.recorder.wav;

import android.media.AudioRecord;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.IMRecordStateChangeListener;
import com.dorlalio.im.recorder.base.IMAudioBaseRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

/**
 * 录音WAV
 */
public class IMWavRecorder extends IMAudioBaseRecorder {


    public IMWavRecorder(IMRecorderConfig config, IMRecordStateChangeListener stateChangeListener) {
        super(config, stateChangeListener);
    }

    @Override
    public void stopRecorder() {
        Thread thread = mRecordingAudioThread;
        // The identity check stops a call made from the recording thread from joining itself,
        // which would block forever. Waiting for the writer lets its finally block close the
        // stream, so the file length used for the header is final.
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that join cleared, so callers still see it.
                Thread.currentThread().interrupt();
            }
        }
        release();
        writeWavHeader();
        callStateChangeListener(4);
    }

    @Override
    public void writeAudioData() {
        try {
            byte[] data;
            if (mOutputStream == null) {
                File file = new File(getAudioFilePath());
                mOutputStream = new FileOutputStream(file);
            }

            data = new byte[mBufferSizeInBytes];
            while (mIsRecording && mAudioRecord != null && mRecordingAudioThread != null && !mRecordingAudioThread.isInterrupted()) {
                int read = mAudioRecord.read(data, 0, mBufferSizeInBytes);
                // A failed read is skipped rather than ending the loop; the loop ends only through
                // the flags in the while condition or an exception.
                if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                    mOutputStream.write(data);
                }
            }
        } catch (Exception e) {
            // A read or I/O error deletes the partial file and reports state 99, so no truncated
            // recording is left behind.
            e.printStackTrace();
            release();
            delete();
            callStateChangeListener(99);
        } finally {
            closeOutputStream();
        }
    }

    /**
     * 这里讲解一下wav文件的写入规则如下：
     * 数据保存的级别：低位保存在前面 高位保存在后面
     * <p>
     * 从0开始,4个字节“RIFF”标志
     * 从4开始,4个字节   该文件的总大小 （file-8）的总字节数
     * 从8开始,4个字节   为标志“WAVE”
     * 从12开始,4个字节  “fmt ”
     * 从16开始,4个字节  音频属性（比如 PCM=16）
     * 从20开始,2个字节  格式种类（值为1时，表示数据为线性PCM编码）
     * 从22开始,2个字节  通道数，单通道=1，双通道=2
     * 从24开始,4个字节  采样率，每个通道的播放速度
     * 从28开始,4个字节  波形音频数据传送速率，其值为：通道数×采样率×每样本的数据位数／8。播放软件利用此值可以估计缓冲区的大小。
     * 从32开始,2个字节  数据块的调整数（按字节算的），其值为：通道数×每样本的数据位值／8。播放软件需要一次处理多个该值大小的字节数据，以便将其值用于缓冲区的调整。
     * 从34开始,2个字节  每样本的数据位数，表示每个声道中各个样本的数据位数。如果有多个声道，对每个声道而言，样本大小都一样。
     * 从36开始,4个字节  固定字符“data”
     * 从40开始,4个字节  接下来的正式的数据部分的大小 = file - 44
     */
    private void writeWavHeader() {
        try {
            File file = new File(getAudioFilePath());
            RandomAccessFile wavRaf = new RandomAccessFile(file, "rw");
            // The header's length fields come from file.length() at this moment, so all audio must
            // already be written and the stream closed.
            wavRaf.seek(0);
            byte[] header = new WavHeader(mRecorderConfig, file.length()).toBytes();
            wavRaf.write(header);
            wavRaf.close();
        } catch (Exception e) {
            e.printStackTrace();
            callStateChangeListener(99);
        }
    }

}
