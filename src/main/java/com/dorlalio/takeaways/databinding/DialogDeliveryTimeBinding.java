/*
 * Inflates or binds the dialog_delivery_time layout and keeps typed references to its root and six
 * children. These are two RecyclerViews, two TextViews, a LinearLayout and a plain View. The
 * inflate overloads delegate to bind. bind resolves each child by ID in a fixed order and either
 * constructs the holder or throws NullPointerException naming the first missing view. All
 * references are final and set once, so a binding stays tied to the view tree it was created from.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogDeliveryTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind performs no cast on it and accepts a widget of any class with
   * this ID.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView confirmOrderSelectTimeComplete;

  @NonNull
  public final RecyclerView dateRecycler;

  @NonNull
  public final LinearLayout optionspicker;

  @NonNull
  public final TextView submitOrderSelectTime;

  @NonNull
  public final RecyclerView timeRecycler;

  private DialogDeliveryTimeBinding(@NonNull LinearLayout rootView, @NonNull View bottomView,
      @NonNull TextView confirmOrderSelectTimeComplete, @NonNull RecyclerView dateRecycler,
      @NonNull LinearLayout optionspicker, @NonNull TextView submitOrderSelectTime,
      @NonNull RecyclerView timeRecycler) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.confirmOrderSelectTimeComplete = confirmOrderSelectTimeComplete;
    this.dateRecycler = dateRecycler;
    this.optionspicker = optionspicker;
    this.submitOrderSelectTime = submitOrderSelectTime;
    this.timeRecycler = timeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delivery_time, parent, false);
    // When attachToParent is true, parent must be non-null for addView to run. The one-argument
    // overload passes null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check. When a break leaves the labeled
    // block, id therefore names the first missing view in the order listed here. Example: if
    // bottomView is found but confirmOrderSelectTimeComplete is not, id holds
    // R.id.confirmOrderSelectTimeComplete and the four later IDs are never searched.
    missingId: {
      id = R.id.bottomView;
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.confirmOrderSelectTimeComplete;
      TextView confirmOrderSelectTimeComplete = (TextView) rootView.findViewById(id);
      if (confirmOrderSelectTimeComplete == null) {
        break missingId;
      }

      id = R.id.dateRecycler;
      RecyclerView dateRecycler = (RecyclerView) rootView.findViewById(id);
      if (dateRecycler == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = (LinearLayout) rootView.findViewById(id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.submitOrderSelectTime;
      TextView submitOrderSelectTime = (TextView) rootView.findViewById(id);
      if (submitOrderSelectTime == null) {
        break missingId;
      }

      id = R.id.timeRecycler;
      RecyclerView timeRecycler = (RecyclerView) rootView.findViewById(id);
      if (timeRecycler == null) {
        break missingId;
      }

      return new DialogDeliveryTimeBinding((LinearLayout) rootView, bottomView,
          confirmOrderSelectTimeComplete, dateRecycler, optionspicker, submitOrderSelectTime,
          timeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
