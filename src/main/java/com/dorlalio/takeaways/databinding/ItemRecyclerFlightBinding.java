/*
 * Binds the item_recycler_flight layout to typed fields, so callers reach its icon, its trip image
 * and its eleven text views without repeated lookups. Callers start with one of the two inflate
 * methods, which inflate the layout and pass the new root to bind. They can also call bind
 * directly on a view that already holds this layout. bind finds every child by id and stops at the
 * first one that is absent, throwing with that id's resource name; otherwise it builds an instance
 * whose fields never change afterwards. getRoot returns the ConstraintLayout at the top of the
 * layout, which is the view to place in a parent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 航班列表 item
 */
public final class ItemRecyclerFlightBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts the view it is given to ConstraintLayout, so a layout
     * with another root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RoundedImageView from the rounded-image library, found under the id ivIcon.
     */
    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final ImageView ivTripRound;

    @NonNull
    public final TextView tvAirPortName;

    @NonNull
    public final TextView tvArrivalAirport;

    @NonNull
    public final TextView tvArrivalTime;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvGoOffAirport;

    @NonNull
    public final TextView tvGoOffTime;

    @NonNull
    public final TextView tvMoreDay;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceInfo;

    @NonNull
    public final TextView tvSoldOut;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null.
     */
    private ItemRecyclerFlightBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivIcon,
            @NonNull ImageView ivTripRound, @NonNull TextView tvAirPortName, @NonNull TextView tvArrivalAirport,
            @NonNull TextView tvArrivalTime, @NonNull TextView tvDate, @NonNull TextView tvDuration,
            @NonNull TextView tvGoOffAirport, @NonNull TextView tvGoOffTime, @NonNull TextView tvMoreDay,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceInfo, @NonNull TextView tvSoldOut) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivTripRound = ivTripRound;
        this.tvAirPortName = tvAirPortName;
        this.tvArrivalAirport = tvArrivalAirport;
        this.tvArrivalTime = tvArrivalTime;
        this.tvDate = tvDate;
        this.tvDuration = tvDuration;
        this.tvGoOffAirport = tvGoOffAirport;
        this.tvGoOffTime = tvGoOffTime;
        this.tvMoreDay = tvMoreDay;
        this.tvPrice = tvPrice;
        this.tvPriceInfo = tvPriceInfo;
        this.tvSoldOut = tvSoldOut;
    }

    /**
     * Returns the same root view on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and false, so the layout's root gets no
     * layout params from a parent.
     */
    @NonNull
    public static ItemRecyclerFlightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerFlightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes false. With true, the inflater would return the parent instead of the new
        // item, and bind would then search the wrong view. A non-null parent still supplies layout
        // params for the root.
        View root = inflater.inflate(R.layout.item_recycler_flight, parent, false);
        // A true flag with a null parent throws a NullPointerException here, so callers that
        // attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerFlightBinding bind(@NonNull View rootView) {
        // Set before every lookup, so after a break it holds the id of the view that was missing.
        int id;
        // A break out of this labelled block skips the constructor and falls through to the throw
        // below.
        missingId: {
            id = R.id.ivIcon;
            // findViewById searches the root and its children. The cast throws a
            // ClassCastException if the view under this id has another type.
            RoundedImageView ivIcon = (RoundedImageView) rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivTripRound;
            ImageView ivTripRound = (ImageView) rootView.findViewById(id);
            if (ivTripRound == null) {
                break missingId;
            }

            id = R.id.tvAirPortName;
            TextView tvAirPortName = (TextView) rootView.findViewById(id);
            if (tvAirPortName == null) {
                break missingId;
            }

            id = R.id.tvArrivalAirport;
            TextView tvArrivalAirport = (TextView) rootView.findViewById(id);
            if (tvArrivalAirport == null) {
                break missingId;
            }

            id = R.id.tvArrivalTime;
            TextView tvArrivalTime = (TextView) rootView.findViewById(id);
            if (tvArrivalTime == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = (TextView) rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = (TextView) rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvGoOffAirport;
            TextView tvGoOffAirport = (TextView) rootView.findViewById(id);
            if (tvGoOffAirport == null) {
                break missingId;
            }

            id = R.id.tvGoOffTime;
            TextView tvGoOffTime = (TextView) rootView.findViewById(id);
            if (tvGoOffTime == null) {
                break missingId;
            }

            id = R.id.tvMoreDay;
            TextView tvMoreDay = (TextView) rootView.findViewById(id);
            if (tvMoreDay == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = (TextView) rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvPriceInfo;
            TextView tvPriceInfo = (TextView) rootView.findViewById(id);
            if (tvPriceInfo == null) {
                break missingId;
            }

            id = R.id.tvSoldOut;
            TextView tvSoldOut = (TextView) rootView.findViewById(id);
            if (tvSoldOut == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view.
            return new ItemRecyclerFlightBinding((ConstraintLayout) rootView, ivIcon, ivTripRound, tvAirPortName,
                    tvArrivalAirport, tvArrivalTime, tvDate, tvDuration, tvGoOffAirport, tvGoOffTime, tvMoreDay, tvPrice,
                    tvPriceInfo, tvSoldOut);
        }
        // Example: a layout without tvDate passes the first five checks and breaks at the sixth
        // with id equal to R.id.tvDate. The message then ends with a name of the form
        // package:id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller gets this NullPointerException instead of a binding, so no binding is ever
        // returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
