/*
 * Binds item_area_list, a ConstraintLayout root with two required children, cityTag and
 * tvCountryName. The inflate methods inflate the layout and delegate to bind. bind throws a
 * NullPointerException naming cityTag if it is missing, otherwise naming tvCountryName if that one
 * is missing, and only then builds the binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;

public final class ItemAreaListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CommonTagsView cityTag;

    @NonNull
    public final TextView tvCountryName;

    /**
     * Private. Reached only from bind, once both children are known to be non-null.
     */
    private ItemAreaListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTagsView cityTag,
            @NonNull TextView tvCountryName) {
        this.rootView = rootView;
        this.cityTag = cityTag;
        this.tvCountryName = tvCountryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the item root that bind casts. Attaching is done below, and
        // it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_area_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // cityTag is checked first, so when both ids are missing the message names cityTag.
            id = R.id.cityTag;
            CommonTagsView cityTag = rootView.findViewById(id);
            if (cityTag == null) {
                break missingId;
            }

            id = R.id.tvCountryName;
            TextView tvCountryName = rootView.findViewById(id);
            if (tvCountryName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemAreaListBinding((ConstraintLayout) rootView, cityTag, tvCountryName);
        }
        // getResourceName resolves the id held at the break into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
