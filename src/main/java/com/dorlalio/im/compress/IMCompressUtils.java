/*
 * Compresses one chat video at a time on a background thread, scaling it down with VideoProcessor
 * into a new timestamp-named file and reporting success, failure or cancellation on the main
 * thread. mIMChatFileBean marks the current request: startCompress cancels any pending one, and
 * the worker drops its result when the field no longer holds the bean it started with. The
 * activity is held weakly, and a destroyed activity fails the request at once.
 */
package com.dorlalio.im.compress;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorlalio.im.bean.IMChatFileBean;
import com.dorlalio.im.helper.IMVideoHelper;
import com.dorlalio.im.utils.IMDateUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class IMCompressUtils {

    public interface IMCompressCallBack {

        int ACTION_SUCCESS = 1;
        int ACTION_FAIL = 2;
        int ACTION_CANCEL = 3;

        void callBack(int action, IMChatFileBean chatFileBean);
    }

    private final int mOutWidth = 1280; // 输出宽度
    private final int mOutHeight = 720; // 输出高度
    private final int mBitrate = 1500000;

    private IMChatFileBean mIMChatFileBean;
    private IMCompressCallBack mIMCompressCallBack;
    /**
     * Weak, so a long compression does not keep a finished activity in memory.
     */
    private WeakReference<Activity> mActivity = null;
    private Thread mCompressThread = null;
    /**
     * Bound to the main looper, so every callback runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public IMCompressUtils(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivity = new WeakReference<>(activity);
    }

    private void release() {
        mIMChatFileBean = null;
        mIMCompressCallBack = null;
        mCompressThread = null;
    }

    /**
     * interrupt only flags the thread; the ACTION_CANCEL callback is posted while the request is
     * still set, and release happens after delivery unless a newer request has taken its place.
     */
    private void cancel() {
        if (mCompressThread != null) {
            mCompressThread.interrupt();
        }
        callBack(IMCompressCallBack.ACTION_CANCEL, true);
    }

    /**
     * Clears the state synchronously and posts nothing, so a worker that finishes later finds
     * mIMChatFileBean no longer equal to its bean and returns without a callback.
     */
    public void cancelNotCallBack() {
        if (mCompressThread != null) {
            mCompressThread.interrupt();
        }
        release();
    }

    public void onDestroy() {
        cancel();
    }

    /**
     * A request already in flight is cancelled first. cancel() posts ACTION_CANCEL holding the old
     * bean and callback; by the time it runs, mIMChatFileBean is the new bean, so its release
     * check fails and the new request is not cleared.
     */
    public void startCompress(IMChatFileBean fileBean, IMCompressCallBack compressCallBack) {
        if (mIMChatFileBean != null) {
            cancel();
        }
        this.mIMChatFileBean = fileBean;
        this.mIMCompressCallBack = compressCallBack;
        run();
    }

    private void run() {
        Activity activity = mActivity.get();
        if (activity == null || activity.isDestroyed()) {
            callBack(IMCompressCallBack.ACTION_FAIL, true);
            return;
        }
        // The final copy lets the worker tell later whether this request is still the current one.
        final IMChatFileBean bean = mIMChatFileBean;
        // 开启子线程
        mCompressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri inputUri = bean.localFileUri;
                    MediaMetadataRetriever retr = new MediaMetadataRetriever();
                    retr.setDataSource(activity, inputUri);
                    // extractMetadata returns null when a key is missing; parseInt then throws
                    // NumberFormatException, which the catch below turns into ACTION_FAIL.
                    int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); // 获取视频的宽
                    int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)); // 获取视频的高
                    int bitrate = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                    // This is a single scale that fits the video within 720 wide and 1080 tall.
                    // For example, 1920x1080 gives min(0.375, 1.0)=0.375, so the output is 720x405
                    // and the bitrate is cut by the same factor. Small videos keep a scale of 1
                    // and are not enlarged.
                    float scale = Math.min(1.0f, Math.min(1.0f * mOutHeight / width, 1.0f * (mOutHeight + 360) / height));
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                    bitrate = (int) (bitrate * scale);

                    // The output name is built on this worker thread from mIMChatFileBean's
                    // current path and keeps its extension, such as .mov.
                    String tag = IMVideoHelper.getVideoCompressPath(activity);
                    File outFile = new File(tag, buildCompressVideoFileName());
                    if (!outFile.exists()) {
                        outFile.createNewFile();
                    }
                    String outputUrl = outFile.getAbsolutePath();
                    // The output file is checked right after process() returns; the progress
                    // listener is empty, so no progress reaches the caller.
                    VideoProcessor.processor(activity)
                            .input(inputUri)
                            .output(outputUrl)
                            .outWidth(width)
                            .outHeight(height)
                            .bitrate(bitrate)
                            .progressListener(new VideoProgressListener() {
                                @Override
                                public void onProgress(float progress) {
                                }
                            })
                            .process();

                    // A cancel or a newer request during encoding changed mIMChatFileBean, so the
                    // finished file is dropped without a callback.
                    if (mIMChatFileBean != bean) {
                        return;
                    }

                    if (!outFile.exists()) {
                        callBack(IMCompressCallBack.ACTION_FAIL, true);
                    } else {
                        // 成功
                        bean.localFileUrl = outputUrl;
                        bean.localFileUri = Uri.fromFile(outFile);
                        // The bean now points at the compressed file, and the success callback
                        // hands it over.
                        callBack(IMCompressCallBack.ACTION_SUCCESS, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mIMChatFileBean != bean) {
                        return;
                    }
                    callBack(IMCompressCallBack.ACTION_FAIL, true);
                    // release here clears the state at once; the posted fail callback already
                    // holds the bean and the callback.
                    release();
                }
            }
        });
        mCompressThread.start();
    }

    /**
     * flag=true releases the state after the callback has been delivered, unless a newer request
     * has replaced it. The callback and mIMChatFileBean are read at post time.
     */
    private void callBack(int action, boolean flag) {
        // Both values are read now, on the posting thread, so a later startCompress cannot change
        // which bean or callback this result goes to.
        final IMCompressCallBack compressCallBack = mIMCompressCallBack;
        final IMChatFileBean chatFileBean = mIMChatFileBean;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (compressCallBack != null) {
                    compressCallBack.callBack(action, chatFileBean);
                }
                // Identity check: when a newer request has replaced this bean, its state is left
                // alone.
                if (flag && mIMChatFileBean == chatFileBean) {
                    release();
                }
            }
        });
    }

    private String buildCompressVideoFileName() {
        String suffix;
        if (mIMChatFileBean != null && !TextUtils.isEmpty(mIMChatFileBean.localFileUrl)) {
            int lastIndex = mIMChatFileBean.localFileUrl.lastIndexOf(".");
            // lastIndex > 0 skips paths with no dot (-1) or only a leading dot; for example
            // '/x/clip.mov' gives '.mov', and every other case uses '.mp4'.
            if (lastIndex > 0) {
                suffix = mIMChatFileBean.localFileUrl.substring(lastIndex);
            } else {
                suffix = ".mp4";
            }
        } else {
            suffix = ".mp4";
        }

        // A millisecond timestamp in the pattern yyyyMMdd_HHmmss_SSS followed by the suffix, such
        // as '.mp4'.
        return IMDateUtils.formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmmss_SSS") + suffix;
    }
}
