/*
 * Bridges the gallery picker's image loading to Glide. The path overload turns a file path into a
 * content Uri through PhotoTools and passes it to the Uri overload, which builds the request
 * options and loads into the GFImageView. Every load skips both Glide's disk cache and its memory
 * cache, and is sized to the width and height the caller asks for.
 */
package com.dorlalio.common.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.utils.PhotoTools;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.dorlalio.takeaways.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        Uri mUri = PhotoTools.getImageContentUri(activity, path);
        displayImage(activity, mUri, imageView, defaultDrawable, width, height);
    }

    @Override
    public void displayImage(Activity activity, Uri uri, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // The same default drawable is the placeholder while loading and the error image on
        // failure; override makes Glide decode at width by height.
        RequestOptions mOptions = new RequestOptions()
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide.with(activity).load(uri).apply(mOptions).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageDrawable(resource);
            }

            // The request is stored under the adapter_item_tag_key id rather than the view's plain
            // tag. getRequest reads it back from there, so Glide can find the earlier request on a
            // reused view.
            @Override
            public void setRequest(Request request) {
                imageView.setTag(R.id.adapter_item_tag_key, request);
            }

            @Override
            public Request getRequest() {
                return ((Request) imageView.getTag(R.id.adapter_item_tag_key));
            }
        });
    }

    @Override
    public void clearMemoryCache() {

    }
}
