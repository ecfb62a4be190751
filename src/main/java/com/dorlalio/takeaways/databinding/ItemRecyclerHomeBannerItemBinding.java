/*
 * Binds the item_recycler_home_banner_item layout, which the binding reads as a LinearLayout root
 * holding one rounded image view. inflate creates the layout and passes its root to bind. bind
 * finds the image by id and throws a NullPointerException naming that id if it is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 主页 频道 子 item
 */
public final class ItemRecyclerHomeBannerItemBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout for this field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView homeBannerListImage;

    private ItemRecyclerHomeBannerItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView homeBannerListImage) {
        this.rootView = rootView;
        this.homeBannerListImage = homeBannerListImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerHomeBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent is used only for layout params here. Attaching happens below, so bind
        // receives the item and not the parent.
        View root = inflater.inflate(R.layout.item_recycler_home_banner_item, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerHomeBannerItemBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the missing-view message can only name homeBannerListImage.
        missingId: {
            id = R.id.homeBannerListImage;
            RoundedImageView homeBannerListImage = (RoundedImageView) rootView.findViewById(id);
            if (homeBannerListImage == null) {
                break missingId;
            }

            return new ItemRecyclerHomeBannerItemBinding((LinearLayout) rootView, homeBannerListImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
