/*
 * Shared base for video chat items: each bind shows a formatted duration, resets the thumbnail to
 * the configured default image and starts a background thread that builds a cover bitmap from the
 * message content path. Tapping the thumbnail opens IMChatVideoPlayerActivity2 with that path and
 * the message. Because a view can be rebound before a load ends, a sequence counter tags each load
 * and only the newest may set the bitmap, while starting a load interrupts the previous thread.
 * The bitmap is applied on the UI thread through View.post.
 */
package com.dorlalio.im.chat.view.chat_content;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.im.bean.ChatMessage;
import com.dorlalio.im.chat.R;
import com.dorlalio.im.helper.IMChatHelper;
import com.dorlalio.im.helper.IMVideoHelper;
import com.dorlalio.im.utils.IMDateUtils;
import com.dorlalio.im.video.IMChatVideoPlayerActivity2;

public abstract class IMChatContentVideoBaseItem extends IMChatContentBaseItem {
    public IMChatContentVideoBaseItem(@NonNull Context context) {
        super(context);
    }

    public IMChatContentVideoBaseItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMChatContentVideoBaseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IMChatContentVideoBaseItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected TextView mTvTime;
    protected ImageView mIvVideoImg;

    @Override
    protected void afterInitView() {
        super.afterInitView();
        mTvTime = findViewById(R.id.imChatContentItemVideoTime);
        mIvVideoImg = findViewById(R.id.imChatContentItemVideoImg);

        // The listener is set once but reads mChatMessage at tap time, so it follows whichever
        // message the base holds at that moment.
        mIvVideoImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String videoPath = mChatMessage.content;
                IMChatVideoPlayerActivity2.start(getContext(),videoPath, mChatMessage);
            }
        });
    }

    @Override
    public void fillData(BaseViewHolder baseViewHolder, ChatMessage chatMessage, int totalCount, int position) {
        final int videoOrVideoDuration = chatMessage.getVideoOrVideoDuration();
        mTvTime.setText(IMDateUtils.formatVideoTime(videoOrVideoDuration));
        final String mediaUrlPath = chatMessage.content;
        // Showing the default image first keeps the previous message's cover from staying on
        // screen while the new one loads, and it remains if loading throws.
        mIvVideoImg.setImageResource(IMChatHelper.sIMDefaultConfig.mDefaultImageRes);
        loadVideoCover(mediaUrlPath);
    }

    /**
     * Latest cover loader thread; replaced on each load and cleared by that same thread in its
     * finally block.
     */
    protected Thread mLoadVideoCoverThread;
    /**
     * Incremented once per load; a posted result is drawn only if its seq equals the current
     * value.
     */
    private int mLoadVideoCoverSeq;

    protected void loadVideoCover(String videoUrl) {
        // interrupt only sets the old thread's interrupt flag; the sequence check in
        // setImageBitmapOnMainThread is what keeps a late result off screen.
        if (null != mLoadVideoCoverThread && !mLoadVideoCoverThread.isInterrupted()) {
            mLoadVideoCoverThread.interrupt();
        }

        // Example: binding message A makes seq 1, rebinding to B makes seq 2; if A's thread
        // finishes afterwards it posts with seq 1, which no longer matches 2, so A's cover is
        // dropped.
        final int seq = ++mLoadVideoCoverSeq;
        mLoadVideoCoverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap videoCoverBitmap = IMVideoHelper.getVideoCoverBitmap(videoUrl);
                    setImageBitmapOnMainThread(videoCoverBitmap, seq);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Clears the shared field when done, unless a newer thread has already
                    // replaced it.
                    if (mLoadVideoCoverThread == Thread.currentThread()) {
                        mLoadVideoCoverThread = null;
                    }
                }
            }
        });
        mLoadVideoCoverThread.start();
    }

    private void setImageBitmapOnMainThread(Bitmap bitmap, int seq) {
        if (null == mIvVideoImg) {
            return;
        }
        // post runs the runnable on the UI thread, where the ImageView may be touched and the seq
        // comparison is made at drawing time.
        mIvVideoImg.post(new Runnable() {
            @Override
            public void run() {
                if (seq == mLoadVideoCoverSeq) {
                    mIvVideoImg.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Returns true for isCanCheck, whereas the unknown-type item returns false.
     */
    @Override
    protected boolean isCanCheck() {
        return true;
    }
}
