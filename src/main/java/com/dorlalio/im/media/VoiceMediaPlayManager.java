/*
 * A process-wide singleton that plays one voice message at a time through a single MediaPlayer.
 * start stops whatever is playing, then prepares the new source asynchronously; the prepared,
 * completion and error listeners each compare their player with the current one so events from a
 * replaced player are ignored. Status 0, 1, 2 or 99 is delivered to the listener passed with that
 * key, always on the main thread. release clears the player, key and listener, so after completion
 * or an error a later stop does nothing and reports nothing.
 */
package com.dorlalio.im.media;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 语音消息播放：同一时间只播放一条。状态回调：1 开始播放，2 播放完成，0 被停止，99 出错
 */
public class VoiceMediaPlayManager {

    private MediaPlayer mMediaPlayer;
    private String mCurrentKey;
    private VoiceMediaPlayManagerCallBackListener mListener;
    /**
     * Bound to the main looper so statuses raised on other threads are posted to the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private static class Holder {
        private static final VoiceMediaPlayManager INSTANCE = new VoiceMediaPlayManager();
    }

    public static VoiceMediaPlayManager getInstance() {
        return Holder.INSTANCE;
    }

    private VoiceMediaPlayManager() {
    }

    /**
     * 播放 path(本地文件或网络地址)，正在播放的先停止
     */
    public synchronized void start(String key, String path, VoiceMediaPlayManagerCallBackListener listener) {
        // Stopping first reports status 0 to the previous listener with the previous key before
        // the new key and listener replace them.
        stop();
        mCurrentKey = key;
        mListener = listener;
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            player.setDataSource(path);
            player.setOnPreparedListener(mp -> {
                // A player replaced by a later start or cleared by stop no longer matches
                // mMediaPlayer, so its late prepare event neither starts playback nor reports
                // status 1.
                if (mp != mMediaPlayer) return;
                mp.start();
                notifyStatus(key, listener, 1);
            });
            player.setOnCompletionListener(mp -> {
                if (mp != mMediaPlayer) return;
                // key and listener are captured by the lambda, so status 2 still reaches the
                // caller even though release has already cleared the fields.
                release();
                notifyStatus(key, listener, 2);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                if (mp == mMediaPlayer) {
                    release();
                    notifyStatus(key, listener, 99);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener and report status 2.
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Covers synchronous failures such as setDataSource rejecting the path; the half-built
            // player is released and status 99 reported right away.
            release();
            notifyStatus(key, listener, 99);
        }
    }

    /**
     * 停止当前播放
     */
    public synchronized void stop() {
        // Key and listener are read before release clears them, so the stopped item is reported
        // under its own key.
        String key = mCurrentKey;
        VoiceMediaPlayManagerCallBackListener listener = mListener;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (Exception ignored) {
            }
            release();
            notifyStatus(key, listener, 0);
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.release();
            } catch (Exception ignored) {
            }
            mMediaPlayer = null;
        }
        // Cleared even when there is no player, so the manager is back in its idle state.
        mCurrentKey = null;
        mListener = null;
    }

    private void notifyStatus(String key, VoiceMediaPlayManagerCallBackListener listener, int status) {
        if (listener == null) return;
        // Called on the main thread the listener runs inline; otherwise the call is posted and
        // runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.callBack(key, status);
        } else {
            mHandler.post(() -> listener.callBack(key, status));
        }
    }

    public interface VoiceMediaPlayManagerCallBackListener {
        void callBack(String key, int status);
    }
}
