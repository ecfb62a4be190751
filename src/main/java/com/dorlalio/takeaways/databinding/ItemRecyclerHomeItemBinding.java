/*
 * Binds the item_recycler_home_item layout, whose root is itself a HomeItemView. No child lookups
 * are needed, so the binding cannot fail for a missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view.HomeItemView;

/**
 * 主页 子 item
 */
public final class ItemRecyclerHomeItemBinding implements ViewBinding {
    @NonNull
    private final HomeItemView rootView;

    /**
     * Same object as rootView, because bind passes the root for both constructor arguments.
     */
    @NonNull
    public final HomeItemView homeItemView;

    private ItemRecyclerHomeItemBinding(@NonNull HomeItemView rootView, @NonNull HomeItemView homeItemView) {
        this.rootView = rootView;
        this.homeItemView = homeItemView;
    }

    @Override
    @NonNull
    public HomeItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerHomeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, so the returned view is the item and not the parent.
        View root = inflater.inflate(R.layout.item_recycler_home_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerHomeItemBinding bind(@NonNull View rootView) {
        // A null view fails here with the message rootView rather than at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the root is not a HomeItemView.
        HomeItemView homeItemView = (HomeItemView) rootView;

        return new ItemRecyclerHomeItemBinding((HomeItemView) rootView, homeItemView);
    }
}
