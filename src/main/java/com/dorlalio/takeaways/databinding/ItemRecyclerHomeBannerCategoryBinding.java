/*
 * Binds the item_recycler_home_banner_category layout to its LinearLayout root, an image view of
 * the app's own CornersGifView type and a title text view. inflate builds the layout and forwards
 * the root to bind. bind checks that both children exist before building the instance; a missing
 * child ends in a NullPointerException that names its id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CornersGifView;

/**
 * 主页 频道 item
 */
public final class ItemRecyclerHomeBannerCategoryBinding implements ViewBinding {
    /**
     * The root. bind casts the given view to LinearLayout, so another root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CornersGifView homeBannerItemImage;

    @NonNull
    public final TextView homeBannerItemTitle;

    private ItemRecyclerHomeBannerCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull CornersGifView homeBannerItemImage, @NonNull TextView homeBannerItemTitle) {
        this.rootView = rootView;
        this.homeBannerItemImage = homeBannerItemImage;
        this.homeBannerItemTitle = homeBannerItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerHomeBannerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerHomeBannerCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned view is the item itself. A parent
        // passed in still supplies layout params.
        View root = inflater.inflate(R.layout.item_recycler_home_banner_category, parent, false);
        // A true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerHomeBannerCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image is checked first, so when both children are missing the message names
            // homeBannerItemImage.
            id = R.id.homeBannerItemImage;
            CornersGifView homeBannerItemImage = (CornersGifView) rootView.findViewById(id);
            if (homeBannerItemImage == null) {
                break missingId;
            }

            id = R.id.homeBannerItemTitle;
            TextView homeBannerItemTitle = (TextView) rootView.findViewById(id);
            if (homeBannerItemTitle == null) {
                break missingId;
            }

            return new ItemRecyclerHomeBannerCategoryBinding((LinearLayout) rootView, homeBannerItemImage, homeBannerItemTitle);
        }
        // Reached only by a break. getResourceName turns the numeric id into a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
