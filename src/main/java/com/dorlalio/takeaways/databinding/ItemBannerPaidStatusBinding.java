/*
 * Binds item_banner_paid_status, a LinearLayout root with four required children, including a
 * RoundedImageView. inflate builds the layout and forwards the root to bind. bind looks each child
 * up in field order and throws a NullPointerException naming the first missing id. Otherwise it
 * returns a binding whose fields are all non-null.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemBannerPaidStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout infoPaidLayout;

    @NonNull
    public final RoundedImageView ivPaidLogo;

    @NonNull
    public final TextView tvPaidStatus;

    @NonNull
    public final TextView tvPaidTime;

    /**
     * Private. Only bind calls it, after checking each of the four children.
     */
    private ItemBannerPaidStatusBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout infoPaidLayout, @NonNull RoundedImageView ivPaidLogo,
            @NonNull TextView tvPaidStatus, @NonNull TextView tvPaidTime) {
        this.rootView = rootView;
        this.infoPaidLayout = infoPaidLayout;
        this.ivPaidLogo = ivPaidLogo;
        this.tvPaidStatus = tvPaidStatus;
        this.tvPaidTime = tvPaidTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerPaidStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root is returned detached, and no container supplies its layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerPaidStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the LinearLayout root for bind. The manual attach below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_banner_paid_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerPaidStatusBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // If only tvPaidTime is missing, the first three checks pass and id ends at
            // R.id.tvPaidTime, which the message then names.
            id = R.id.infoPaidLayout;
            LinearLayout infoPaidLayout = rootView.findViewById(id);
            if (infoPaidLayout == null) {
                break missingId;
            }

            id = R.id.ivPaidLogo;
            RoundedImageView ivPaidLogo = rootView.findViewById(id);
            if (ivPaidLogo == null) {
                break missingId;
            }

            id = R.id.tvPaidStatus;
            TextView tvPaidStatus = rootView.findViewById(id);
            if (tvPaidStatus == null) {
                break missingId;
            }

            id = R.id.tvPaidTime;
            TextView tvPaidTime = rootView.findViewById(id);
            if (tvPaidTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new ItemBannerPaidStatusBinding((LinearLayout) rootView, infoPaidLayout,
                    ivPaidLogo, tvPaidStatus, tvPaidTime);
        }
        // Reached only through a break, and getResourceName turns the held id into a readable
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
