/*
 * Builds the 44-byte RIFF/WAVE header for linear PCM audio from a recorder configuration and the
 * total file size. toBytes derives the channel count, byte rate and the two chunk sizes, and
 * wavFileHeader packs them little-endian at fixed offsets.
 */
package com.dorlalio.im.recorder.wav;

import android.media.AudioFormat;

import com.dorlalio.im.bean.IMRecorderConfig;

class WavHeader {

    private final IMRecorderConfig config;
    /**
     * Full size of the file on disk, header included; both chunk sizes are derived from it.
     */
    private final long totalAudioLength;

    WavHeader(IMRecorderConfig audioRecordConfig, long totalAudioLength) {
        this.config = audioRecordConfig;
        this.totalAudioLength = totalAudioLength;
    }

    public byte[] toBytes() {
        long sampleRate = config.mSampleRateHz;
        // Any channel configuration other than CHANNEL_IN_MONO is counted as two channels.
        int channels = config.mChannelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // For 16-bit samples at 16000 Hz mono this gives 16 * 16000 * 1 / 8 = 32000 bytes per
        // second.
        long byteRate = config.bitsPerSample() * sampleRate * channels / 8;
        // For a 32044-byte file the data chunk is 32044 - 44 = 32000 bytes and the RIFF size is
        // 32044 - 8 = 32036, since the RIFF count excludes its own tag and size field.
        long audioLength = totalAudioLength - 44;
        long dataLength = totalAudioLength - 8;
        byte bitsPerSample = config.bitsPerSample();

        return wavFileHeader(audioLength, dataLength, sampleRate, channels, byteRate, bitsPerSample);
    }


    //WAV幅化文件的文件头
    private byte[] wavFileHeader(long audioLength, long totalAudioLen, long longSampleRate, int channels, long byteRate, byte bitsPerSample) {

        byte[] header = new byte[44];

        header[0] = 'R'; // RIFF/WAVE header(从0开始,4个字节“RIFF”标志)
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        header[4] = (byte) (totalAudioLen & 0xff);//file-8(从4开始,4个字节   该文件的总大小 （file-8）的总字节数)
        header[5] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[6] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[7] = (byte) ((totalAudioLen >> 24) & 0xff);
        header[8] = 'W';//WAVE(从8开始,4个字节   为标志“WAVE”)
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f'; // 'fmt ' chunk(从12开始,4个字节  “fmt ”)
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        header[16] = 16; //从16开始,4个字节  音频属性（比如 PCM=16）
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        header[20] = 1; //从20开始,2个字节  格式种类（值为1时，表示数据为线性PCM编码）
        header[21] = 0;
        header[22] = (byte) channels;//从22开始,2个字节  通道数，单通道=1，双通道=2
        header[23] = 0;
        // Each 4-byte field is written lowest byte first by masking and shifting, so 44100 Hz
        // (0xAC44) becomes 0x44, 0xAC, 0x00, 0x00; only the low 32 bits of the long are kept.
        header[24] = (byte) (longSampleRate & 0xff);//从24开始,4个字节  采样率，每个通道的播放速度
        header[25] = (byte) ((longSampleRate >> 8) & 0xff);
        header[26] = (byte) ((longSampleRate >> 16) & 0xff);
        header[27] = (byte) ((longSampleRate >> 24) & 0xff);
        header[28] = (byte) (byteRate & 0xff);//从28开始,4个字节  波形音频数据传送速率，其值为：通道数×采样率×每样本的数据位数／8。播放软件利用此值可以估计缓冲区的大小。
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align for 16-bit stereo is 2 * (16 / 8) = 4 bytes per sample frame; only the low
        // byte of the 2-byte field is set, and the high byte stays 0.
        header[32] = (byte) (channels * (bitsPerSample / 8)); //从32开始,2个字节  数据块的调整数（按字节算的），其值为：通道数×每样本的数据位值／8。播放软件需要一次处理多个该值大小的字节数据，以便将其值用于缓冲区的调整。
        header[33] = 0;
        header[34] = bitsPerSample;//从34开始,2个字节  每样本的数据位数，表示每个声道中各个样本的数据位数。如果有多个声道，对每个声道而言，样本大小都一样。
        header[35] = 0;
        header[36] = 'd';//从36开始,4个字节  固定字符“data”
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        header[40] = (byte) (audioLength & 0xff);//接下来的正式的数据部分的大小 = file-44
        header[41] = (byte) ((audioLength >> 8) & 0xff);
        header[42] = (byte) ((audioLength >> 16) & 0xff);
        header[43] = (byte) ((audioLength >> 24) & 0xff);
        return header;
    }


}
