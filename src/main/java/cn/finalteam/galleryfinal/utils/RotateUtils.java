/*
 * Straightens photos whose EXIF data records a rotation. rotateImages reads each photo's rotation;
 * for a nonzero value, rotateImage decodes a downsampled bitmap, turns it with a Matrix, inserts
 * the result into the MediaStore and points the PhotoInfo at the new Uri and path. The sample size
 * comes from halving the image bounds until both sides fit within a limit. That limit is the GL
 * maximum texture size capped at 4096, or 2048 when the query yields 0. If rotation throws, the
 * photo keeps its original Uri.
 */
package cn.finalteam.galleryfinal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.opengl.GLES10;
import android.provider.MediaStore;
import android.util.Log;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.crop.CropImageActivity;
import cn.finalteam.galleryfinal.widget.crop.CropUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RotateUtils {

    /**
     * Fallback longest edge in pixels, used when the GL texture limit reads as 0.
     */
    private static final int SIZE_DEFAULT = 2048;
    /**
     * Cap on the longest edge even when the reported texture size is larger.
     */
    private static final int SIZE_LIMIT = 4096;

    /**
     * Mutates the PhotoInfo objects in place and returns the same list; null or empty input comes
     * back unchanged.
     */
    public static ArrayList<PhotoInfo> rotateImages(Context context, ArrayList<PhotoInfo> photos) {
        if(photos !=null && photos.size() >0) {
            for(int i=0;i<photos.size();i++) {
                PhotoInfo photo = photos.get(i);
                int rotation = CropUtil.getExifRotation(CropUtil.getFromMediaUri(context,context.getContentResolver(),photo.getUri()));
                // A rotation of 0 leaves both the Uri and the photo path untouched.
                if (rotation != 0) {
                    Uri uri = rotateImage(context,photo.getUri(), rotation);
                    photo.setUri(uri);
                    photo.setPhotoPath(PhotoTools.imageUri2Path(context,uri));
                }
            }
        }
        return photos;
    }

    private static Uri rotateImage(Context context,Uri uri, int rotation) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Power-of-two downsampling keeps the decoded bitmap within getMaxImageSize() on both
            // sides.
            options.inSampleSize =  calculateBitmapSampleSize(context,uri);
            Bitmap b = BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri),null,options);
            // The filter flag set to true smooths the pixels while the matrix applies the
            // rotation.
            Bitmap pb = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            // The rotated copy becomes a new MediaStore image titled with the current
            // milliseconds; the source image is not replaced.
            String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), pb, String.valueOf(System.currentTimeMillis()), null);
            return Uri.parse(url);
        } catch (Exception e) {
            return uri;
        }
    }

    private static int calculateBitmapSampleSize(Context context, Uri bitmapUri) throws IOException {
        InputStream is = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            is = context.getContentResolver().openInputStream(bitmapUri);
            BitmapFactory.decodeStream(is, null, options); // Just get image size
        }catch (Exception e){
            Log.e(CropImageActivity.class.getSimpleName(),e.getMessage());
        } finally {
            CropUtil.closeSilently(is);
        }

        int maxSize = getMaxImageSize();
        int sampleSize = 1;
        // Example: a 5000x3000 image with a limit of 4096 needs 5000 > 4096, so the size goes to
        // 2; then 2500 and 1500 fit, giving 2. With a limit of 2048, 2500 still exceeds it, so the
        // result is 4.
        while (options.outHeight / sampleSize > maxSize || options.outWidth / sampleSize > maxSize) {
            sampleSize = sampleSize << 1;
        }
        return sampleSize;
    }


    private static int getMaxImageSize() {
        int textureLimit = getMaxTextureSize();
        // A reading of 0 means no usable limit, so the fixed default applies.
        if (textureLimit == 0) {
            return SIZE_DEFAULT;
        } else {
            return Math.min(textureLimit, SIZE_LIMIT);
        }
    }

    private static int getMaxTextureSize() {
        // The OpenGL texture size is the maximum size that can be drawn in an ImageView
        int[] maxSize = new int[1];
        // The query writes its result into element 0 of the one-slot array.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        return maxSize[0];
    }
}
