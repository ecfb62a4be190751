/*
 * Caches the first frame of each video as a JPEG cover file. getVideoCoverBitmap first decodes the
 * cached file, whose name comes from the URL's hash. On a miss it grabs the frame at time 0 with
 * MediaMetadataRetriever, returns it, and passes it to saveVideoCoverBitmap, which writes it
 * through saveBitmap on a ThreadPoolManager thread. Every cover path is built from the static
 * folder path that initVideoCoverPath sets, so that method must run before any cover is read or
 * saved. getVideoCompressPath separately creates and returns a compression cache folder under the
 * app's external files directory.
 */
package com.dorlalio.im.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dorlalio.im.thread.ThreadPoolManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class IMVideoHelper {

    private static final String VIDEO_COMPRESS_CACHE_FILE = "im_video_compress";
    private static final String VIDEO_COVER_CACHE_FILE = "im_video_cover";
    // 视频封面，缓存文件夹路径
    private static String mVideoCoverFilePath;

    /**
     * 初始化视频封面缓存文件夹路径
     */
    public static void initVideoCoverPath(Context context) {
        // A null context leaves the cover path as it was. getExternalFilesDir returns null when
        // external storage is unavailable; the exception that follows is only printed, so the path
        // also stays unset.
        if (context == null) {
            return;
        }
        try {
            File filesDir = context.getExternalFilesDir(null);
            File videoCoverFile = new File(filesDir.getAbsolutePath(), VIDEO_COVER_CACHE_FILE);
            if (!videoCoverFile.exists()) {
                videoCoverFile.mkdirs();
            }
            mVideoCoverFilePath = videoCoverFile.getAbsolutePath();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取视频压缩缓存文件夹路径
     */
    public static String getVideoCompressPath(Context context) {
        // Returns null for a null context or for any failure, including no external storage;
        // otherwise it creates the folder if needed and returns its absolute path.
        if (context == null) {
            return null;
        }
        try {
            File filesDir = context.getExternalFilesDir(null);
            File videoCompressFile = new File(filesDir.getAbsolutePath(), VIDEO_COMPRESS_CACHE_FILE);
            if (!videoCompressFile.exists()) {
                videoCompressFile.mkdirs();
            }
            return videoCompressFile.getAbsolutePath();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据url获取相应的image的地址
     */
    private static String buildImageNameByUrl(String url) {
        // Example: url "abc" has hashCode 96354, giving <cover folder>/96354.jpg; a negative hash
        // keeps its minus sign in the file name.
        return mVideoCoverFilePath + File.separator + url.hashCode() + ".jpg";
    }

    /**
     * 保存视频封面
     * @param url   视频地址
     * @param bitmap    封面
     *
     */
    public static void saveVideoCoverBitmap(final String url, final Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return ;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The write runs off the calling thread, so a cover read right after saving can still miss
        // the file and extract the frame again.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saveBitmap(bitmap, buildImageNameByUrl(url));
            }
        });
    }

    /**
     * 将bitmap保存在文件中
     */
    public static boolean saveBitmap(Bitmap bitmap, String fullPath) {
        boolean result = false;
        if (bitmap == null || bitmap.isRecycled()) {
            return result;
        }
        OutputStream outputStream = null;
        try {
            File file = new File(fullPath);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new BufferedOutputStream(new FileOutputStream(fullPath));
            // Quality 100 is the highest JPEG quality. result is true only when compress reports
            // success; any exception, such as a missing cover folder, leaves it false.
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取已缓存的视频封面
     */
    private static Bitmap getVideoThumb(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String fullPath = buildImageNameByUrl(url);
        Bitmap bitmap = null;
        try {
            // decodeFile returns null for a missing or undecodable file, and getVideoCoverBitmap
            // treats that null, or a recycled bitmap, as a cache miss.
            bitmap = BitmapFactory.decodeFile(fullPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 获取视频封面
     */
    public static Bitmap getVideoCoverBitmap(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return null;
        }
        Bitmap bitmap = getVideoThumb(videoUrl);
        if (bitmap == null || bitmap.isRecycled()) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                HashMap<String, String> headers = new HashMap<>();
                // The overload that takes a header map is used, here with an empty map, and it
                // accepts network URLs.
                mmr.setDataSource(videoUrl, headers);
                bitmap =  mmr.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                // getFrameAtTime can return null; saveVideoCoverBitmap ignores a null bitmap, and
                // the null is still returned to the caller.
                saveVideoCoverBitmap(videoUrl,bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            } finally {
                try {
                    mmr.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
