/*
 * Plays one video message full screen in a layout built in code. start packs the path and an
 * optional message id into the Intent. onCreate builds a black FrameLayout with a centered
 * VideoView and media controls, and playback begins once the media is prepared. Tapping the
 * background or any playback error closes the screen. Playback pauses in onPause and is released
 * in onDestroy.
 */
package com.dorlalio.im.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlalio.im.bean.ChatMessage;

/**
 * 播放视频消息
 */
public class IMChatVideoPlayerActivity2 extends AppCompatActivity {

    private static final String EXTRA_PATH = "im_video_path";
    private static final String EXTRA_MSG_ID = "im_video_msg_id";

    public static void start(Context context, String videoPath, ChatMessage chatMessage) {
        // Without a path nothing is started; onCreate likewise finishes at once when the path
        // extra is missing.
        if (context == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        Intent intent = new Intent(context, IMChatVideoPlayerActivity2.class);
        intent.putExtra(EXTRA_PATH, videoPath);
        if (chatMessage != null && chatMessage.msg_id != null) {
            intent.putExtra(EXTRA_MSG_ID, chatMessage.msg_id);
        }
        context.startActivity(intent);
    }

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Covers an Intent that arrives without the path, for example one not built by start.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(this);
        // Full width with wrapped height, centered by Gravity.CENTER, so the video sits in the
        // middle of the black frame.
        root.addView(mVideoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setOnClickListener(v -> finish());
        setContentView(root);
        MediaController controller = new MediaController(this);
        // Anchoring places the controls over the video view.
        controller.setAnchorView(mVideoView);
        mVideoView.setMediaController(controller);
        mVideoView.setVideoURI(Uri.parse(path));
        // Playback starts only after preparation, because the media may not be ready right after
        // setVideoURI.
        mVideoView.setOnPreparedListener(mp -> mVideoView.start());
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own before the screen closes.
            finish();
            return true;
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // mVideoView stays null when onCreate finished early, hence the null checks here and in
        // onPause.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        super.onDestroy();
    }
}
