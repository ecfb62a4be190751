/*
 * Loads images through Glide with placeholder, error and fallback drawables kept in this object
 * and set through init. displayImage loads into an ImageView and lets an optional callback take
 * over the result. downloadImage decodes a Bitmap at a given size and passes it, or null on
 * failure, to a callback. Until init runs, all three drawable ids are 0.
 */
package com.dorlalio.library.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.dorlalio.library.image2.callback.DisplayImageCallBack
import com.dorlalio.library.image2.callback.DownloadImageCallBack

/**
 * 图片加载（Glide）：init 设置全局的占位图、失败图与空地址图。
 */
object ImageDisplayUtils {

    @DrawableRes
    private var placeholderRes = 0

    @DrawableRes
    private var errorRes = 0

    @DrawableRes
    private var fallbackRes = 0

    /**
     * The values are shared by every later call, and calling init again affects only loads started
     * afterwards.
     */
    fun init(@DrawableRes placeholder: Int, @DrawableRes error: Int, @DrawableRes fallback: Int) {
        placeholderRes = placeholder
        errorRes = error
        fallbackRes = fallback
    }

    /**
     * 显示网络图片；callBack 的方法返回 true 表示已自行处理，不再设置到 imageView。
     */
    fun displayImage(imageView: ImageView, url: String?, callBack: DisplayImageCallBack? = null) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so the
        // request is paused and cleared along with that host.
        Glide.with(imageView)
            .load(url)
            .placeholder(placeholderRes)
            .error(errorRes)
            .fallback(fallbackRes)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide go on to show the error drawable, which is also what
                // happens when there is no callback.
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean = callBack?.onLoadFailed() ?: false

                // Returning false lets Glide set the drawable into the view, while true leaves the
                // view untouched.
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean = callBack?.onResourceReady() ?: false
            })
            .into(imageView)
    }

    /**
     * 下载图片为 width x height 的 Bitmap；失败时回调 null。
     */
    fun downloadImage(context: Context, url: String?, width: Int, height: Int, callBack: DownloadImageCallBack) {
        // Glide.with(context) binds the request to whatever lifecycle the context resolves to, and
        // the size given to CustomTarget is the size Glide loads the bitmap for.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    callBack.callBack(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    callBack.callBack(null)
                }

                // Left empty because this target holds no view that would need clearing.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
