/*
 * Loads images into ImageView widgets with Glide for the IM image-display interface. Each overload
 * returns early on a null view, then loads either a URL passed through formatCDN or a resource id,
 * at the image's original size. Overloads given a default resource use it as placeholder, error
 * and fallback image, with getDefaultImageRes substituting the app's default icon for ids of zero
 * or less. No overload reads the options argument.
 */
package com.dorlalio.takeaways.module.im.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorlalio.im.base.IMDisplayImageListener;
import com.dorlalio.im.base.IMImageDisplayModule;
import com.dorlalio.takeaways.R;

/**
 * 描述：图片显示模块   Glide
 */
public class ImageDisplayModule implements IMImageDisplayModule {

    @Override
    public void displayImage(ImageView imageView, String uri, Object options) {
        // Glide.with needs the view's Context, so a null view is skipped rather than throwing.
        if(imageView == null){
            return;
        }
        // SIZE_ORIGINAL on both sides stops Glide from downsampling to the view's measured size.
        Glide.with(imageView.getContext()).load(formatCDN(uri)).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String uri, int res, Object options) {
        if(imageView == null){
            return;
        }
        // One resolved id covers loading, load errors and a null model, which is what an empty uri
        // becomes after formatCDN.
        Glide.with(imageView.getContext()).load(formatCDN(uri))
                .placeholder(getDefaultImageRes(res))
                .error(getDefaultImageRes(res))
                .fallback(getDefaultImageRes(res))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
    }

    @Override
    public void displayImage(ImageView imageView, String uri, int res, IMDisplayImageListener listener, Object options) {
        if(imageView == null){
            return;
        }
        Glide.with(imageView.getContext()).load(formatCDN(uri))
                .placeholder(getDefaultImageRes(res))
                .error(getDefaultImageRes(res))
                .fallback(getDefaultImageRes(res))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide show the error drawable; the caller's
                        // listener hears nothing about failures.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The image still loads when listener is null; returning false lets Glide
                        // set the drawable on the view itself.
                        if(listener != null){
                            listener.onResourceReady();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    @Override
    public void displayImage(final ImageView imageView, int res, Object options) {
        if(imageView == null){
            return;
        }
        // A local resource id skips formatCDN.
        Glide.with(imageView.getContext()).load(res).override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL).into(imageView);
    }

    @Override
    public void displayImage(final ImageView imageView, int res, int errorRes, Object options) {
        if(imageView == null){
            return;
        }
        Glide.with(imageView.getContext()).load(res)
                .placeholder(getDefaultImageRes(errorRes))
                .error(getDefaultImageRes(errorRes))
                .fallback(getDefaultImageRes(errorRes))
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(imageView);
    }


    public String formatCDN(String cdnUrl) {
        // Empty or null input becomes null, which Glide treats as a null model and answers with
        // the fallback image where one is set.
        if (TextUtils.isEmpty(cdnUrl)) {
            return null;
        }
        // GIF URLs come back before any host checks.
        if (cdnUrl.endsWith(".gif")) {
            return cdnUrl;
        }
        if (cdnUrl.startsWith("http")) {
            if (isOssImage(cdnUrl)) {
                if (cdnUrl.contains("!")) {
                    if (cdnUrl.contains("x")) {
                    }
                }
            }
        }
        return cdnUrl;
    }

    /**
     * 判断是否是自己的oss图片
     */
    private boolean isOssImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // True when the URL contains either of the two host names; empty input is false.
        if (isOnlineOss(url) || isRenOss(url)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是线上的oss图片
     */
    private boolean isOnlineOss(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Plain substring test, so the host name appearing anywhere in the URL, even in its path
        // or query, counts.
        if (url.contains("cdn-primary.example")) {
            return true;
        }
        return false;
    }

    /**
     * 是否是另一域名的oss图片
     */
    private boolean isRenOss(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.contains("cdn-secondary.example")) {
            return true;
        }
        return false;
    }

    /**
     * 获取显示默认图的资源
     */
    private int getDefaultImageRes(int res) {
        // Ids of 0 or less count as unset: 0 gives R.mipmap.default_icon, while a positive id is
        // used as given.
        return res <= 0 ? R.mipmap.default_icon : res;
    }
}
