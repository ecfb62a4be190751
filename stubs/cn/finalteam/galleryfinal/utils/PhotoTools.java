// Stand-in for GalleryFinal's PhotoTools (cn.finalteam.galleryfinal.utils), which no registry here
// serves: turns a file path into its MediaStore content uri and back.
package cn.finalteam.galleryfinal.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoTools {

    /** The MediaStore uri of the image at path; the image is added to MediaStore when it is not there yet. */
    public static Uri getImageContentUri(Context context, String path) {
        if (path == null) return null;
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                return Uri.withAppendedPath(images, String.valueOf(c.getLong(0)));
            }
        } catch (Exception ignored) {
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        Uri inserted = null;
        try {
            inserted = context.getContentResolver().insert(images, values);
        } catch (Exception ignored) {
        }
        return inserted != null ? inserted : Uri.fromFile(new java.io.File(path));
    }

    /** The file path of a content or file uri, or null when it has none. */
    public static String imageUri2Path(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getString(0);
        } catch (Exception ignored) {
        }
        return null;
    }
}
