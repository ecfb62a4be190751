/*
 * Binds twenty required child views of the activity_refund_detail layout to final fields under a
 * LinearLayout root. Each inflate overload builds the tree and passes its root to bind. bind then
 * searches for every ID in a fixed order, leaving the labeled block at the first miss and throwing
 * with that ID's resource name. The private constructor runs only after every lookup has
 * succeeded, so each public field is non-null. Unlike the product-details binding,
 * multipleStatusView here is a child found by ID, separate from the root. Two distinct
 * RecyclerViews are bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

public final class ActivityRefundDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so only View members are available on it. The same holds for
     * divider2.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final ImageView ivPriceTip;

    @NonNull
    public final LinearLayout llAccount;

    @NonNull
    public final LinearLayout llAccountName;

    @NonNull
    public final LinearLayout llAccountNo;

    @NonNull
    public final LinearLayout llAmount;

    /**
     * Bound as a ConstraintLayout, unlike the LinearLayout fields bound alongside it.
     */
    @NonNull
    public final ConstraintLayout llProducts;

    @NonNull
    public final LinearLayout llReason;

    /**
     * A child looked up by its own ID, not the root, so it is a different object from getRoot().
     */
    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final PictureLayout pictureLayout;

    /**
     * Bound from its own ID, separately from recyclerViewProgress, so the two lists are
     * independent views that each need their own adapter.
     */
    @NonNull
    public final RecyclerView recyclerViewProducts;

    @NonNull
    public final RecyclerView recyclerViewProgress;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAccountNo;

    @NonNull
    public final TextView tvAccountType;

    @NonNull
    public final TextView tvProductTitle;

    @NonNull
    public final TextView tvRefundAmount;

    @NonNull
    public final TextView tvRefundReason;

    /**
     * Private. bind calls it only after all twenty lookups return non-null, and it stores each
     * argument unchanged in the matching field.
     */
    private ActivityRefundDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
            @NonNull View divider2, @NonNull ImageView ivExpand, @NonNull ImageView ivPriceTip,
            @NonNull LinearLayout llAccount, @NonNull LinearLayout llAccountName,
            @NonNull LinearLayout llAccountNo, @NonNull LinearLayout llAmount,
            @NonNull ConstraintLayout llProducts, @NonNull LinearLayout llReason,
            @NonNull MultipleStatusView multipleStatusView, @NonNull PictureLayout pictureLayout,
            @NonNull RecyclerView recyclerViewProducts, @NonNull RecyclerView recyclerViewProgress,
            @NonNull TextView tvAccountName, @NonNull TextView tvAccountNo,
            @NonNull TextView tvAccountType, @NonNull TextView tvProductTitle,
            @NonNull TextView tvRefundAmount, @NonNull TextView tvRefundReason) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.ivExpand = ivExpand;
        this.ivPriceTip = ivPriceTip;
        this.llAccount = llAccount;
        this.llAccountName = llAccountName;
        this.llAccountNo = llAccountNo;
        this.llAmount = llAmount;
        this.llProducts = llProducts;
        this.llReason = llReason;
        this.multipleStatusView = multipleStatusView;
        this.pictureLayout = pictureLayout;
        this.recyclerViewProducts = recyclerViewProducts;
        this.recyclerViewProgress = recyclerViewProgress;
        this.tvAccountName = tvAccountName;
        this.tvAccountNo = tvAccountNo;
        this.tvAccountType = tvAccountType;
        this.tvProductTitle = tvProductTitle;
        this.tvRefundAmount = tvRefundAmount;
        this.tvRefundReason = tvRefundReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the root gets no parent layout parameters and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so inflate returns the layout root rather than the parent. The
        // conditional addView below handles attaching.
        View root = inflater.inflate(R.layout.activity_refund_detail, parent, false);
        // When attachToParent is true, parent must be non-null, since the root is added to it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRefundDetailBinding bind(@NonNull View rootView) {
        // Reassigned before each of the twenty searches. After a break it still holds the ID that
        // failed, for the exception after the block.
        int id;
        // Any break leaves this block, skips the constructor and reaches the throw. Success is the
        // return inside it.
        missingId: {
            // Lookups run in this fixed order. When several IDs are missing, only the first in the
            // order is reported, so fixing one can reveal the next.
            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.ivExpand;
            ImageView ivExpand = rootView.findViewById(id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.ivPriceTip;
            ImageView ivPriceTip = rootView.findViewById(id);
            if (ivPriceTip == null) {
                break missingId;
            }

            id = R.id.llAccount;
            LinearLayout llAccount = rootView.findViewById(id);
            if (llAccount == null) {
                break missingId;
            }

            id = R.id.llAccountName;
            LinearLayout llAccountName = rootView.findViewById(id);
            if (llAccountName == null) {
                break missingId;
            }

            id = R.id.llAccountNo;
            LinearLayout llAccountNo = rootView.findViewById(id);
            if (llAccountNo == null) {
                break missingId;
            }

            id = R.id.llAmount;
            LinearLayout llAmount = rootView.findViewById(id);
            if (llAmount == null) {
                break missingId;
            }

            id = R.id.llProducts;
            ConstraintLayout llProducts = rootView.findViewById(id);
            if (llProducts == null) {
                break missingId;
            }

            id = R.id.llReason;
            LinearLayout llReason = rootView.findViewById(id);
            if (llReason == null) {
                break missingId;
            }

            // Searched by ID like the other views. The root's type plays no part in this lookup.
            id = R.id.multipleStatusView;
            MultipleStatusView multipleStatusView = rootView.findViewById(id);
            if (multipleStatusView == null) {
                break missingId;
            }

            id = R.id.pictureLayout;
            PictureLayout pictureLayout = rootView.findViewById(id);
            if (pictureLayout == null) {
                break missingId;
            }

            id = R.id.recyclerViewProducts;
            RecyclerView recyclerViewProducts = rootView.findViewById(id);
            if (recyclerViewProducts == null) {
                break missingId;
            }

            id = R.id.recyclerViewProgress;
            RecyclerView recyclerViewProgress = rootView.findViewById(id);
            if (recyclerViewProgress == null) {
                break missingId;
            }

            id = R.id.tvAccountName;
            TextView tvAccountName = rootView.findViewById(id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tvAccountNo;
            TextView tvAccountNo = rootView.findViewById(id);
            if (tvAccountNo == null) {
                break missingId;
            }

            id = R.id.tvAccountType;
            TextView tvAccountType = rootView.findViewById(id);
            if (tvAccountType == null) {
                break missingId;
            }

            id = R.id.tvProductTitle;
            TextView tvProductTitle = rootView.findViewById(id);
            if (tvProductTitle == null) {
                break missingId;
            }

            id = R.id.tvRefundAmount;
            TextView tvRefundAmount = rootView.findViewById(id);
            if (tvRefundAmount == null) {
                break missingId;
            }

            id = R.id.tvRefundReason;
            TextView tvRefundReason = rootView.findViewById(id);
            if (tvRefundReason == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. Throws ClassCastException if the layout
            // root is not a LinearLayout.
            return new ActivityRefundDetailBinding((LinearLayout) rootView, divider1, divider2,
                    ivExpand, ivPriceTip, llAccount, llAccountName, llAccountNo, llAmount,
                    llProducts, llReason, multipleStatusView, pictureLayout, recyclerViewProducts,
                    recyclerViewProgress, tvAccountName, tvAccountNo, tvAccountType, tvProductTitle,
                    tvRefundAmount, tvRefundReason);
        }
        // For example, a layout that has the first nineteen views but lacks tvRefundReason breaks
        // at the last check and yields a message ending in ":id/tvRefundReason".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying the resource name, so no
        // instance is ever returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
