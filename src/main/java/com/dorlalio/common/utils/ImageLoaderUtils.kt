/*
 * Loads local images into ImageViews with Glide, using one icon for both placeholder and error and
 * caching only the final resource on disk. It also builds sized image URLs by appending a size
 * suffix.
 */
package com.dorlalio.common.utils

import android.net.Uri
import android.widget.ImageView
import cn.finalteam.galleryfinal.utils.PhotoTools
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.dorlalio.takeaways.R

object ImageLoaderUtils {

    /**
     * A null ImageView makes the call do nothing. The path is first resolved to a content Uri
     * through PhotoTools.
     */
    fun loadImage(imageView: ImageView?, imagePath: String?) {
        imageView?.let { targetImageView ->
            val context = targetImageView.context
            val contentUri = PhotoTools.getImageContentUri(context, imagePath)
            Glide
                .with(context)
                .load(contentUri)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                )
                .into(targetImageView)
        }
    }

    /**
     * Builds the same request as the path variant, but hands the Uri to Glide as given.
     */
    fun loadImage(imageView: ImageView?, imageUri: Uri?) {
        imageView?.let { targetImageView ->
            val context = targetImageView.context
            Glide
                .with(context)
                .load(imageUri)
                .apply(
                    RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.mipmap.default_icon)
                        .error(R.mipmap.default_icon)
                )
                .into(targetImageView)
        }
    }

    fun imageUriTransform(url: String?, w: Int, h: Int): String {
        // URLs ending in .gif, matched case-sensitively, are returned unchanged; null or empty
        // gives an empty string; any other URL gets a size suffix, so a.png with 200 and 100
        // becomes a.png!200x100.jpg.
        return if (url != null && url.endsWith(".gif")) {
            url
        } else if (url.isNullOrEmpty()) {
            ""
        } else {
            "$url!${w}x$h.jpg"
        }
    }

}
