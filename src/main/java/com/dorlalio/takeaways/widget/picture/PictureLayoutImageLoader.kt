package com.dorlalio.takeaways.widget.picture

import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the pictures of PictureLayout with Glide (local uris and network urls alike).
 */
class PictureLayoutImageLoader : PictureLayout.ImageLoader {

    override fun displayImage(imageView: ImageView, uri: Uri) {
        // Glide.with(imageView) ties the load to the view's lifecycle, and into() replaces any
        // earlier load into the same view.
        Glide.with(imageView).load(uri).into(imageView)
    }
}
