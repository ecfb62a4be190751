/*
 * Binds the activity_product_details layout to final fields; unlike the other layouts here, its
 * root is a MultipleStatusView. inflate builds the tree and passes the root to bind. bind looks up
 * nine child IDs in order, takes the status view by casting the root itself, and throws if any
 * lookup fails. As a result, the rootView and multipleStatusView fields hold the same object.
 * cartView and superCartView are two separate CartBottomView instances found under different IDs.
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
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.CartBottomView;
import com.dorlalio.takeaways.module.product.view.ProductBannerView;
import com.dorlalio.takeaways.module.product.view.ProductDetailsItemView;

public final class ActivityProductDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same instance as multipleStatusView, so changing one changes
     * the other.
     */
    @NonNull
    private final MultipleStatusView rootView;

    @NonNull
    public final ProductBannerView bannerView;

    @NonNull
    public final CartBottomView cartView;

    @NonNull
    public final LinearLayout cartViewLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivShare;

    /**
     * Never looked up by ID; bind fills it from the root cast. A layout whose root has another
     * type therefore fails with ClassCastException, not with the missing-ID exception.
     */
    @NonNull
    public final MultipleStatusView multipleStatusView;

    @NonNull
    public final ConstraintLayout pickupLayout;

    @NonNull
    public final ProductDetailsItemView productItemView;

    /**
     * Same type as cartView but bound from the superCartView ID, so the two fields refer to
     * different views.
     */
    @NonNull
    public final CartBottomView superCartView;

    @NonNull
    public final TextView tvPickup;

    /**
     * Private. Only bind constructs it, after all nine ID lookups succeed and the root cast has
     * worked.
     */
    private ActivityProductDetailsBinding(@NonNull MultipleStatusView rootView,
            @NonNull ProductBannerView bannerView, @NonNull CartBottomView cartView,
            @NonNull LinearLayout cartViewLayout, @NonNull ImageView ivClose,
            @NonNull ImageView ivShare, @NonNull MultipleStatusView multipleStatusView,
            @NonNull ConstraintLayout pickupLayout, @NonNull ProductDetailsItemView productItemView,
            @NonNull CartBottomView superCartView, @NonNull TextView tvPickup) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.cartView = cartView;
        this.cartViewLayout = cartViewLayout;
        this.ivClose = ivClose;
        this.ivShare = ivShare;
        this.multipleStatusView = multipleStatusView;
        this.pickupLayout = pickupLayout;
        this.productItemView = productItemView;
        this.superCartView = superCartView;
        this.tvPickup = tvPickup;
    }

    @Override
    @NonNull
    public MultipleStatusView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the root gets no parent layout parameters and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so inflate returns the MultipleStatusView root, which bind needs for its
        // casts. Attaching is done below and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetailsBinding bind(@NonNull View rootView) {
        // Set before each search so the exception names the lookup that failed. The status-view
        // step performs no lookup and leaves this value unchanged.
        int id;
        missingId: {
            id = R.id.bannerView;
            ProductBannerView bannerView = rootView.findViewById(id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.cartView;
            CartBottomView cartView = rootView.findViewById(id);
            if (cartView == null) {
                break missingId;
            }

            id = R.id.cartViewLayout;
            LinearLayout cartViewLayout = rootView.findViewById(id);
            if (cartViewLayout == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            // The root view itself is the status view
            MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

            // Lookups resume after the root cast. Because id is reassigned first, a missing ID
            // from this point on still reports its own name.
            id = R.id.pickupLayout;
            ConstraintLayout pickupLayout = rootView.findViewById(id);
            if (pickupLayout == null) {
                break missingId;
            }

            id = R.id.productItemView;
            ProductDetailsItemView productItemView = rootView.findViewById(id);
            if (productItemView == null) {
                break missingId;
            }

            id = R.id.superCartView;
            CartBottomView superCartView = rootView.findViewById(id);
            if (superCartView == null) {
                break missingId;
            }

            id = R.id.tvPickup;
            TextView tvPickup = rootView.findViewById(id);
            if (tvPickup == null) {
                break missingId;
            }

            // The root is cast here a second time to the same type, so the rootView and
            // multipleStatusView constructor arguments are one object.
            return new ActivityProductDetailsBinding((MultipleStatusView) rootView, bannerView,
                    cartView, cartViewLayout, ivClose, ivShare, multipleStatusView, pickupLayout,
                    productItemView, superCartView, tvPickup);
        }
        // For example, a layout that lacks ivShare yields a message ending in ":id/ivShare". The
        // lookups before it have passed, and the ones after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
