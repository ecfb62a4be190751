// Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal), which no registry here serves:
// the picker loads its thumbnails through the app's implementation of this.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.galleryfinal.widget.GFImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void displayImage(Activity activity, Uri uri, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
