/*
 * Binds one passenger-trip row: a ConstraintLayout root and thirteen children, namely a rounded
 * icon, a second image and eleven text views. The two inflate overloads both hand the inflated
 * tree to bind. bind looks up each child by id in declaration order and keeps each reference only
 * if it is non-null. The first missing child stops the lookups and raises a NullPointerException
 * naming that id. The final fields mean a binding is never re-pointed at another tree, so a
 * recycled row keeps its one binding.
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

public final class ItemRecyclerPrimaryPassengerBinding implements ViewBinding {
  /**
   * The row's top view; bind casts the supplied root to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Private, so the only route in is bind, which passes each argument only after confirming it is
   * non-null.
   */
  private ItemRecyclerPrimaryPassengerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivIcon, @NonNull ImageView ivTripRound,
      @NonNull TextView tvAirPortName, @NonNull TextView tvArrivalAirport,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPrimaryPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attachment
    // happens separately below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recycler_primary_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind is used whether the tree came from inflate or from a view the caller already
    // holds.
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPrimaryPassengerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from any check skips the constructor call and falls through to the error path, with
    // id set to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // reported.
      id = R.id.ivIcon;
      RoundedImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivTripRound;
      ImageView ivTripRound = rootView.findViewById(id);
      if (ivTripRound == null) {
        break missingId;
      }

      id = R.id.tvAirPortName;
      TextView tvAirPortName = rootView.findViewById(id);
      if (tvAirPortName == null) {
        break missingId;
      }

      id = R.id.tvArrivalAirport;
      TextView tvArrivalAirport = rootView.findViewById(id);
      if (tvArrivalAirport == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      // Example: if both tvDate and tvPrice are absent, the break happens here. id stays at
      // R.id.tvDate, and tvPrice is never looked up.
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvGoOffAirport;
      TextView tvGoOffAirport = rootView.findViewById(id);
      if (tvGoOffAirport == null) {
        break missingId;
      }

      id = R.id.tvGoOffTime;
      TextView tvGoOffTime = rootView.findViewById(id);
      if (tvGoOffTime == null) {
        break missingId;
      }

      id = R.id.tvMoreDay;
      TextView tvMoreDay = rootView.findViewById(id);
      if (tvMoreDay == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceInfo;
      TextView tvPriceInfo = rootView.findViewById(id);
      if (tvPriceInfo == null) {
        break missingId;
      }

      id = R.id.tvSoldOut;
      TextView tvSoldOut = rootView.findViewById(id);
      if (tvSoldOut == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemRecyclerPrimaryPassengerBinding((ConstraintLayout) rootView, ivIcon, ivTripRound,
          tvAirPortName, tvArrivalAirport, tvArrivalTime, tvDate, tvDuration, tvGoOffAirport,
          tvGoOffTime, tvMoreDay, tvPrice, tvPriceInfo, tvSoldOut);
    }
    // getResourceName converts the integer id into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
