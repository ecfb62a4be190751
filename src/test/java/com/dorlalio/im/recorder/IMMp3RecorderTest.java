/*
 * Checks that IMMp3Recorder, given an IMRecorderConfig with an output path, turns microphone input
 * into an MP3 file. ShadowAudioRecord is fed a 440 Hz sine wave at amplitude 8000 while the
 * recorder runs for about 600 ms. After stopRecorder, the test polls the file size until it stops
 * changing. The file must be larger than 400 bytes and must start with an MPEG audio frame header
 * for layer III.
 */
package com.dorlalio.im.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlalio.im.bean.IMRecorderConfig;
import com.dorlalio.im.recorder.mp3.IMMp3Recorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The voice recorder the chat uses by default writes a real MP3 file: the microphone stand-in
 * (Robolectric's AudioRecord, fed a 440 Hz tone) goes through IMMp3Recorder and Mp3EncodeThread.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMp3RecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordingWritesMpegAudioFrames() throws Exception {
        ShadowAudioRecord.setSourceProvider(audioRecord -> new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter is kept across reads, so the sine wave continues from one buffer
            // to the next without a phase jump.
            private long frame = 0;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, frame++) {
                    // frame/44100 is the time in seconds at a 44.1 kHz sample rate; frame 100
                    // gives 8000·sin(6.2689) ≈ -114.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame / 44100.0));
                }
                try {
                    // The short sleep paces the reads so that buffers do not fill as fast as the
                    // loop can spin.
                    Thread.sleep(5);
                } catch (InterruptedException ignored) {
                }
                return sizeInShorts;
            }
        });
        File out = new File(folder.getRoot(), "voice.mp3");
        IMRecorderConfig config = new IMRecorderConfig();
        config.mAudioFilePath = out.getAbsolutePath();
        CountDownLatch stopped = new CountDownLatch(1);
        IMMp3Recorder recorder = new IMMp3Recorder(config, (state, c) -> {
            if (state == IMRecordStateChangeListener.ACTION_STOP) stopped.countDown();
        });

        recorder.startRecorder();
        Thread.sleep(600);
        recorder.stopRecorder();
        // the encoder finishes its queue after stop; wait until the file stops growing
        long size = -1;
        // The loop ends when two reads 100 ms apart see the same length, or after 100 tries (about
        // 10 s); size starts at -1, so the first check never matches.
        for (int i = 0; i < 100 && size != out.length(); i++) {
            size = out.length();
            Thread.sleep(100);
        }

        byte[] data = Files.readAllBytes(out.toPath());
        assertTrue("mp3 bytes: " + data.length, data.length > 400);
        // MPEG audio frame sync: 11 set bits; layer III
        int header = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.BIG_ENDIAN).getInt();
        assertEquals(0x7FF, header >>> 21);
        // Bits 18–17 of the header hold the layer field, and the value 1 there means layer III.
        assertEquals(1, (header >>> 17) & 0x3);
    }
}
