/*
 * Pages through image paths in a full-screen preview, creating each page as a zoomable PhotoView
 * on demand. instantiateItem loads the image for that position with Glide, sized to the screen
 * width and half the screen height, with a fallback image on error. It then adds the view to the
 * container and returns it as the page key. destroyItem removes that same view, and
 * isViewFromObject matches views by identity. Tapping any page finishes the owning activity.
 */
package com.dorlalio.takeaways.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlalio.common.utils.Utils;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.activity.PicturePreviewActivity;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class SamplePagerAdapter extends PagerAdapter {

    private final ArrayList<String> imageList;
    private final PicturePreviewActivity activity;

    public SamplePagerAdapter(PicturePreviewActivity activity, ArrayList<String> imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so instantiateItem is not called.
        return imageList == null ? 0 : imageList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());

         if (imageList.get(position).contains("http:")) {
             Utils.LoadStrPicture(activity, imageList.get(position), photoView);
             RequestOptions options = new RequestOptions()
                     .error(R.mipmap.home_banner_default)/*加载失败显示的图片*/
                     .override(Utils.getScreenW(activity), (int) (Utils.getScreenH(activity) * 0.5f));
             Glide.with(activity)
                     .load(imageList.get(position))
                     .apply(options)
                     .into(photoView);
         } else {
             RequestOptions options = new RequestOptions()
                     .error(R.mipmap.home_banner_default)/*加载失败显示的图片*/
                     .override(Utils.getScreenW(activity), (int) (Utils.getScreenH(activity) * 0.5f));
             Glide.with(activity)
                     .load("" + imageList.get(position))
                     .apply(options)
                     .into(photoView);
         }
        // The page must be added here, because PagerAdapter expects instantiateItem to attach its
        // own view; the returned object is what isViewFromObject compares against.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });

        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the PhotoView returned by instantiateItem for this position.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
