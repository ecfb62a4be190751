/*
 * Binds the item_address_recommend_list layout, a LinearLayout root that holds a required address
 * text and an optional check image. bind throws a NullPointerException only when tvAddress is
 * absent. It stores ivCheck as whatever the lookup returns, which may be null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemAddressRecommendListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * May be null when the inflated layout has no ivCheck view, so callers must test it before
     * use.
     */
    @Nullable
    public final ImageView ivCheck;

    @NonNull
    public final TextView tvAddress;

    private ItemAddressRecommendListBinding(@NonNull LinearLayout rootView,
            @Nullable ImageView ivCheck, @NonNull TextView tvAddress) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.tvAddress = tvAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddressRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddressRecommendListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false so the LinearLayout root is returned for bind. An attach request
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_address_recommend_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddressRecommendListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Looked up before id is set, so a missing ivCheck leaves id untouched and never
            // causes the exception. id is only ever assigned R.id.tvAddress, the one name the
            // message can show.
            ImageView ivCheck = rootView.findViewById(R.id.ivCheck);

            id = R.id.tvAddress;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new ItemAddressRecommendListBinding((LinearLayout) rootView, ivCheck, tvAddress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
