/*
 * Sends a picture and a voice message in one service chat, then plays the voice. A PNG written to
 * the cache is returned as the album's result, and the voice is a generated tone recorded by
 * holding the voice button. Each upload is checked twice: through the PUT requests the backend
 * logged, and through the message the IM server kept. The reset that runs before and after each
 * test clears statics that would otherwise carry over between tests. The AudioRecord and
 * MediaPlayer shadows are configured inside the test, just before the voice step.
 */
package com.dorlalio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlalio.backend.BackendStandIn;
import com.dorlalio.im.chat.IMChatActivity;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.chat.view.chat_content.IMChatContentVoiceBaseItem;
import com.dorlalio.imserver.ImServerStandIn;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Jobs: send a picture and a voice message in the service chat, and play the voice. The picture
 * comes from the album (the picker answers as it does), the voice from holding the voice button
 * (the microphone stand-in gives a tone, the recorder writes an MP3); each goes through the app's
 * upload (UploadModel: OSS to the backend stand-in) and is sent as its URL. A tap on the voice
 * message plays it (the player stand-in takes every source as 4 s long).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
public class IMMediaJobTest {

    /** A 1x1 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    private static ImServerStandIn server;

    @BeforeClass
    public static void startServers() throws Exception {
        BackendStandIn.start();
        server = ImServerStandIn.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * PictureSelector keeps the time it last opened and FileProvider the folders it last served in
     * statics, while each test has its own clock and data folder; the backend's log is cleared.
     */
    @Before
    @After
    public void forgetTheAlbumOpening() throws Exception {
        // A lastClickTime of 0 makes the next album opening count as a first click, whatever the
        // test clock reads.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Clearing the request log makes puts() index 0 the picture upload and index 1 the voice
        // upload.
        BackendStandIn.get().reset();
    }

    /**
     * Returns the paths of the logged PUT requests, in the order they were logged.
     */
    private static List<String> puts() {
        List<String> out = new ArrayList<>();
        for (BackendStandIn.Request r : BackendStandIn.get().requests(null)) if (r.method.equals("PUT")) out.add(r.path);
        return out;
    }

    /**
     * Depth-first search that checks the view itself before its children, returning the first
     * match in pre-order, or null.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void pictureAndVoiceAreUploadedSentAndPlayed() throws Exception {
        // The permissions are granted up front, so neither the album nor the recorder stops at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        IMTestSupport.signIn("5001", "Dan");
        ActivityController<IMChatActivity> controller = IMTestSupport.openServiceChat(IMTestSupport.openMessageCentre(true).get());
        IMChatActivity chat = controller.get();
        IMTestSupport.waitFor("the service chat id", () -> chat.getChatId() != null);
        String chatId = chat.getChatId();
        String host = BackendStandIn.get().url();

        // the picture: "+", the album, which answers with a PNG
        File picture = new File(chat.getCacheDir(), "dish.png");
        // The decoded bytes give the album's answer a real image file to upload.
        Files.write(picture.toPath(), Base64.decode(PNG, Base64.DEFAULT));
        chat.findViewById(R.id.imChatMenuAdd).performClick();
        RecyclerView menu = chat.findViewById(R.id.imChatMenuList);
        // The menu is measured at an exact width of 1080 and a height of at most 1000, then laid
        // out, so that child 0 exists to be clicked; the next assertion checks which request it
        // started.
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, 1080, menu.getMeasuredHeight());
        menu.getChildAt(0).performClick();
        ShadowActivity.IntentForResult album = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(0x9123, album.requestCode);
        // Path and real path both point at the written file, and putIntentResult wraps the item as
        // the picker's RESULT_OK data.
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        media.setMimeType("image/png");
        shadowOf(chat).receiveResult(album.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        IMTestSupport.waitFor("the picture at the server", () -> server.messages(chatId).size() == 1);
        JSONObject image = server.messages(chatId).get(0);
        assertEquals(3, image.optInt("content_type"));
        // The key is the PUT path without its bucket prefix, so
        // "/sample-bucket-test/im/image/a.png" gives "im/image/a.png". The message content must
        // then be the backend URL, a slash, and that key.
        String key = puts().get(0).replaceFirst("^/sample-bucket-test/", "");
        assertTrue(key, key.startsWith("im/image/") && key.endsWith(".png"));
        assertEquals(host + "/" + key, image.optString("content"));

        // the voice: held for a moment on the voice button, let go over the send area
        ShadowAudioRecord.setSourceProvider(audioRecord -> new ShadowAudioRecord.AudioRecordSource() {
            private long frame = 0;

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++, frame++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * frame / 44100.0));
                }
                // Each read returns the full requested size after a 5 ms pause, so reading
                // advances at a bounded pace during the hold.
                SystemClock.sleep(5);
                return sizeInShorts;
            }
        });
        // Every data source reports a duration of 4000 ms and no preparation delay, so the 5 s
        // idle below outlasts playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every created player shadow is kept, so the test can pick the newest one, which is the
        // one the voice tap made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // This switches the input from text to voice, so the voice button can take the touch.
        chat.findViewById(R.id.imChatVoiceAndText).performClick();
        long t = SystemClock.uptimeMillis();
        // The DOWN starts the hold. The real 600 ms sleep gives the recording time to read audio
        // and show its overlay before the release.
        chat.findViewById(R.id.imChatVoiceBtn).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Thread.sleep(600);
        assertTrue(chat.findViewById(R.id.imChatVoiceIngView).isShown());
        // The UP goes to the overlay shown while recording and reuses the down time t. Its y lies
        // far beyond the point where the touch went down.
        chat.findViewById(R.id.imChatVoiceIngView).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100000, 0));
        IMTestSupport.waitFor("the voice at the server", () -> server.messages(chatId).size() == 2);
        JSONObject voice = server.messages(chatId).get(1);
        assertEquals(5, voice.optInt("content_type"));
        key = puts().get(1).replaceFirst("^/sample-bucket-test/", "");
        assertTrue(key, key.startsWith("im/voice/") && key.endsWith(".mp3"));
        assertEquals(host + "/" + key, voice.optString("content"));
        // The first file listed in the recorder's folder is read. A first byte of 0xFF and top
        // three bits of 0xE0 in the second byte form the MPEG frame sync.
        File[] recorded = new File(chat.getExternalFilesDir(null), "im_sound_recorder").listFiles();
        byte[] mp3 = Files.readAllBytes(recorded[0].toPath());
        assertTrue("MPEG audio frame sync", (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);

        // played: a tap on the voice message starts the player on its URL, which runs to the end
        IMTestSupport.waitFor("the voice message on screen", () ->
                find(chat.findViewById(R.id.imChatContentList), IMChatContentVoiceBaseItem.class) != null);
        find(chat.findViewById(R.id.imChatContentList), IMChatContentVoiceBaseItem.class).getVoiceLayout().performClick();
        IMTestSupport.waitFor("the player started", () -> !players.isEmpty()
                && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
        ShadowMediaPlayer player = players.get(players.size() - 1);
        // The player must be fed the uploaded URL, not the local file.
        assertEquals(DataSource.toDataSource(host + "/" + key), player.getDataSource());
        // Idling 5 s of virtual time passes the 4000 ms duration; END is the state a player
        // reaches once released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        controller.pause().stop().destroy();
    }
}
