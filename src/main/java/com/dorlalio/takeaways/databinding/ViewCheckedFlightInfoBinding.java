/*
 * Gives typed access to the twelve required child views of the view_checked_flight_info layout,
 * whose children are inflated straight into a parent the caller supplies. inflate adds those
 * children to the parent and passes the parent to bind. bind looks up each id in a fixed order and
 * builds the holder only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewCheckedFlightInfoBinding implements ViewBinding {
  /**
   * Holds the view that bind searched. When built through inflate, this is the caller's parent
   * rather than a new view, because the layout's children are added directly into it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAirPortName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvMoreDay;

  @NonNull
  public final TextView tvStartPlace;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTripType;

  @NonNull
  public final View viewDotEnd;

  @NonNull
  public final View viewDotStart;

  /**
   * Private, so instances only come from bind, after every reference has been checked for null.
   */
  private ViewCheckedFlightInfoBinding(@NonNull View rootView, @NonNull LinearLayout llTop,
      @NonNull TextView tvAirPortName, @NonNull TextView tvDate, @NonNull TextView tvDuration,
      @NonNull TextView tvEndPlace, @NonNull TextView tvEndTime, @NonNull TextView tvMoreDay,
      @NonNull TextView tvStartPlace, @NonNull TextView tvStartTime, @NonNull TextView tvTripType,
      @NonNull View viewDotEnd, @NonNull View viewDotStart) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvAirPortName = tvAirPortName;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvEndPlace = tvEndPlace;
    this.tvEndTime = tvEndTime;
    this.tvMoreDay = tvMoreDay;
    this.tvStartPlace = tvStartPlace;
    this.tvStartTime = tvStartTime;
    this.tvTripType = tvTripType;
    this.viewDotEnd = viewDotEnd;
    this.viewDotStart = viewDotStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null because the two-argument LayoutInflater.inflate attaches the inflated
   * children to it. The same parent then becomes both the search root and the binding's root view.
   * Calling this twice on one parent adds a second set of children, and each lookup returns the
   * first match in the parent's hierarchy.
   */
  @NonNull
  public static ViewCheckedFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a message naming parent before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_checked_flight_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckedFlightInfoBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it identifies the view that
    // was missing.
    int id;
    // Each lookup that returns null breaks out of this labeled block to the error path below.
    // Reaching the return means all twelve views were found.
    missingId: {
      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvAirPortName;
      TextView tvAirPortName = rootView.findViewById(id);
      if (tvAirPortName == null) {
        break missingId;
      }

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

      id = R.id.tvEndPlace;
      TextView tvEndPlace = rootView.findViewById(id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvMoreDay;
      TextView tvMoreDay = rootView.findViewById(id);
      if (tvMoreDay == null) {
        break missingId;
      }

      id = R.id.tvStartPlace;
      TextView tvStartPlace = rootView.findViewById(id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTripType;
      TextView tvTripType = rootView.findViewById(id);
      if (tvTripType == null) {
        break missingId;
      }

      id = R.id.viewDotEnd;
      View viewDotEnd = rootView.findViewById(id);
      if (viewDotEnd == null) {
        break missingId;
      }

      id = R.id.viewDotStart;
      View viewDotStart = rootView.findViewById(id);
      if (viewDotStart == null) {
        break missingId;
      }

      return new ViewCheckedFlightInfoBinding(rootView, llTop, tvAirPortName, tvDate, tvDuration,
          tvEndPlace, tvEndTime, tvMoreDay, tvStartPlace, tvStartTime, tvTripType, viewDotEnd,
          viewDotStart);
    }
    // Turns the numeric id into its full resource name, so the message names the layout entry
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent id, so only that one is reported, even if later ids are
    // missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
