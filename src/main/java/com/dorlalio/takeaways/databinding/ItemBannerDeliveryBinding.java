/*
 * Binds the item_banner_delivery layout, a LinearLayout root with nine required children, among
 * them a TextMarqueeView2 and a CardView. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the children one at a time in field order and throws a
 * NullPointerException naming the first id that is absent. Every lookup is checked, so a binding
 * returned by bind has no null fields.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.TextMarqueeView2;

public final class ItemBannerDeliveryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardViewUseless;

    @NonNull
    public final ImageView ivDeliverIcon;

    @NonNull
    public final ImageView ivWeather;

    @NonNull
    public final LinearLayout midleLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final TextView tvBottomTips;

    @NonNull
    public final TextView tvDeliverInfo;

    /**
     * Typed as TextMarqueeView2. A view of another class under this id makes bind throw
     * ClassCastException at the assignment rather than the missing-view exception.
     */
    @NonNull
    public final TextMarqueeView2 tvDeliverStatus;

    @NonNull
    public final TextView tvWeather;

    /**
     * Private, so every instance comes from bind with all nine children already null-checked.
     */
    private ItemBannerDeliveryBinding(@NonNull LinearLayout rootView,
            @NonNull CardView cardViewUseless, @NonNull ImageView ivDeliverIcon,
            @NonNull ImageView ivWeather, @NonNull LinearLayout midleLayout,
            @NonNull LinearLayout topLayout, @NonNull TextView tvBottomTips,
            @NonNull TextView tvDeliverInfo, @NonNull TextMarqueeView2 tvDeliverStatus,
            @NonNull TextView tvWeather) {
        this.rootView = rootView;
        this.cardViewUseless = cardViewUseless;
        this.ivDeliverIcon = ivDeliverIcon;
        this.ivWeather = ivWeather;
        this.midleLayout = midleLayout;
        this.topLayout = topLayout;
        this.tvBottomTips = tvBottomTips;
        this.tvDeliverInfo = tvDeliverInfo;
        this.tvDeliverStatus = tvDeliverStatus;
        this.tvWeather = tvWeather;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, and the caller must attach it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerDeliveryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the LinearLayout root, not the parent, which is what bind
        // casts.
        View root = inflater.inflate(R.layout.item_banner_delivery, parent, false);
        // A true attachToParent requires a non-null parent for this addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerDeliveryBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing required view.
        int id;
        missingId: {
            // Checks follow field order. If ivWeather and tvWeather are both missing, the break
            // happens at ivWeather, the third check, so the message names ivWeather. tvWeather is
            // reported only when all eight before it exist.
            id = R.id.cardViewUseless;
            CardView cardViewUseless = rootView.findViewById(id);
            if (cardViewUseless == null) {
                break missingId;
            }

            id = R.id.ivDeliverIcon;
            ImageView ivDeliverIcon = rootView.findViewById(id);
            if (ivDeliverIcon == null) {
                break missingId;
            }

            id = R.id.ivWeather;
            ImageView ivWeather = rootView.findViewById(id);
            if (ivWeather == null) {
                break missingId;
            }

            id = R.id.midleLayout;
            LinearLayout midleLayout = rootView.findViewById(id);
            if (midleLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = rootView.findViewById(id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvBottomTips;
            TextView tvBottomTips = rootView.findViewById(id);
            if (tvBottomTips == null) {
                break missingId;
            }

            id = R.id.tvDeliverInfo;
            TextView tvDeliverInfo = rootView.findViewById(id);
            if (tvDeliverInfo == null) {
                break missingId;
            }

            id = R.id.tvDeliverStatus;
            TextMarqueeView2 tvDeliverStatus = rootView.findViewById(id);
            if (tvDeliverStatus == null) {
                break missingId;
            }

            id = R.id.tvWeather;
            TextView tvWeather = rootView.findViewById(id);
            if (tvWeather == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
            return new ItemBannerDeliveryBinding((LinearLayout) rootView, cardViewUseless,
                    ivDeliverIcon, ivWeather, midleLayout, topLayout, tvBottomTips, tvDeliverInfo,
                    tvDeliverStatus, tvWeather);
        }
        // Reached only through a break, with id holding the first required child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
