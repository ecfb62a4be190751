/*
 * A background thread that turns 16-bit PCM chunks from the recorder into MP3 frames and appends
 * them to a file. Producers hand in ChangeBuffer copies through addChangeBuffer; run drains the
 * queue, converting each chunk to little-endian bytes and feeding the encoder in pieces of its PCM
 * buffer size. stopSafe only raises a flag: run keeps going until the queue is empty, writes the
 * encoder's final frames, closes the file and encoder, then calls the finish listener, in the
 * finally block, so it runs even after an encoding error.
 */
package com.dorlalio.im.recorder.mp3;

import com.dorlalio.im.bean.IMRecorderConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * 把录音线程送来的PCM(16位)编码为MP3并写入文件(LAME的Java移植 jump3r)。
 * stopSafe 后把队列中剩余的数据编码完，写入结尾数据并关闭文件，然后回调 EncordFinishListener
 */
public class Mp3EncodeThread extends Thread {

    private final LinkedBlockingQueue<ChangeBuffer> mBuffers = new LinkedBlockingQueue<>();
    private final FileOutputStream mOutputStream;
    private final LameEncoder mEncoder;
    private final byte[] mMp3Buffer;
    /**
     * Volatile because it is set from the recording side and read by this thread; once true,
     * addChangeBuffer drops new chunks.
     */
    private volatile boolean mStop = false;
    private EncordFinishListener mEncordFinishListener;

    public Mp3EncodeThread(File file, int bufferSize, IMRecorderConfig config) throws IOException {
        super("im-mp3-encode");
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        int channels = config.getChannelCount();
        // Signed, little-endian 16-bit samples at the configured rate and channel count, matching
        // the byte order encode produces.
        AudioFormat source = new AudioFormat(config.mSampleRateHz, 16, channels, true, false);
        mEncoder = new LameEncoder(source, 32,
                channels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
        // Sized to at least the worst case of 1.25 bytes per sample plus 7200, e.g. a bufferSize
        // of 2048 gives 7200 + 2048*2*1.25 = 12320 bytes unless the encoder asks for more.
        mMp3Buffer = new byte[Math.max(mEncoder.getMP3BufferSize(), (int) (7200 + bufferSize * 2 * 1.25))];
        mOutputStream = new FileOutputStream(file);
    }

    public void addChangeBuffer(ChangeBuffer changeBuffer) {
        // Chunks offered after stopSafe are discarded, so the set run must finish is fixed once
        // the queue drains.
        if (changeBuffer != null && !mStop) {
            mBuffers.offer(changeBuffer);
        }
    }

    /**
     * 编码完队列中已有的数据后结束
     */
    public void stopSafe(EncordFinishListener listener) {
        mEncordFinishListener = listener;
        mStop = true;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // The 100 ms poll lets the loop notice mStop when no data arrives; it leaves only
                // when a poll comes back empty with mStop set, so chunks queued before stopSafe
                // are still encoded.
                ChangeBuffer buffer = mBuffers.poll(100, TimeUnit.MILLISECONDS);
                if (buffer != null) {
                    encode(buffer);
                } else if (mStop) {
                    break;
                }
            }
            // encodeFinish flushes the frames the encoder still holds; without it the end of the
            // recording would be missing from the file.
            int flush = mEncoder.encodeFinish(mMp3Buffer);
            if (flush > 0) {
                mOutputStream.write(mMp3Buffer, 0, flush);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mEncoder.close();
            if (mEncordFinishListener != null) {
                mEncordFinishListener.onFinish();
            }
        }
    }

    private void encode(ChangeBuffer buffer) throws IOException {
        int samples = buffer.readSize;
        if (samples <= 0) {
            return;
        }
        // Each short becomes two bytes, low byte first; e.g. 0x1234 is written as 0x34 then 0x12.
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            short s = buffer.data[i];
            pcm[i * 2] = (byte) (s & 0xff);
            pcm[i * 2 + 1] = (byte) ((s >> 8) & 0xff);
        }
        int chunk = mEncoder.getPCMBufferSize();
        // The PCM is fed in slices no larger than the encoder's buffer size, e.g. 5000 bytes with
        // a 2048-byte chunk go in as 2048, 2048 and 904.
        for (int off = 0; off < pcm.length; off += chunk) {
            int len = Math.min(chunk, pcm.length - off);
            int bytes = mEncoder.encodeBuffer(pcm, off, len, mMp3Buffer);
            if (bytes > 0) {
                mOutputStream.write(mMp3Buffer, 0, bytes);
            }
        }
    }

    /**
     * 一段录音数据(复制一份，录音线程会复用自己的数组)
     */
    public static class ChangeBuffer {
        final short[] data;
        final int readSize;

        public ChangeBuffer(short[] buffer, int readSize) {
            // The count is clamped to the array, so a negative readSize yields an empty chunk and
            // a readSize above buffer.length copies only the whole buffer.
            int size = Math.max(0, Math.min(readSize, buffer.length));
            this.data = new short[size];
            System.arraycopy(buffer, 0, this.data, 0, size);
            this.readSize = size;
        }
    }

    public interface EncordFinishListener {
        void onFinish();
    }
}
