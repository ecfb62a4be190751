/*
 * Holds the views of one item_recycler_expense_details row, which consist of seven text views.
 * inflate creates the tree and hands it to bind. bind looks up tvFare, tvFareValue, tvOther,
 * tvOtherValue, tvPax, tvVat and tvVatValue in that order. A holder is returned only when all
 * seven exist, and its public final fields let callers set the row's text directly.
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

public final class ItemRecyclerExpenseDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFare;

  @NonNull
  public final TextView tvFareValue;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOtherValue;

  @NonNull
  public final TextView tvPax;

  @NonNull
  public final TextView tvVat;

  @NonNull
  public final TextView tvVatValue;

  private ItemRecyclerExpenseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFare, @NonNull TextView tvFareValue, @NonNull TextView tvOther,
      @NonNull TextView tvOtherValue, @NonNull TextView tvPax, @NonNull TextView tvVat,
      @NonNull TextView tvVatValue) {
    this.rootView = rootView;
    this.tvFare = tvFare;
    this.tvFareValue = tvFareValue;
    this.tvOther = tvOther;
    this.tvOtherValue = tvOtherValue;
    this.tvPax = tvPax;
    this.tvVat = tvVat;
    this.tvVatValue = tvVatValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerExpenseDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the view to parent, though a non-null parent
    // still decides the root's layout parameters.
    View root = inflater.inflate(R.layout.item_recycler_expense_details, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerExpenseDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves id set to the failing
      // lookup. If tvOther and tvVatValue were both missing, only tvOther would be reported.
      id = R.id.tvFare;
      TextView tvFare = rootView.findViewById(id);
      if (tvFare == null) {
        break missingId;
      }

      id = R.id.tvFareValue;
      TextView tvFareValue = rootView.findViewById(id);
      if (tvFareValue == null) {
        break missingId;
      }

      id = R.id.tvOther;
      TextView tvOther = rootView.findViewById(id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvOtherValue;
      TextView tvOtherValue = rootView.findViewById(id);
      if (tvOtherValue == null) {
        break missingId;
      }

      id = R.id.tvPax;
      TextView tvPax = rootView.findViewById(id);
      if (tvPax == null) {
        break missingId;
      }

      id = R.id.tvVat;
      TextView tvVat = rootView.findViewById(id);
      if (tvVat == null) {
        break missingId;
      }

      id = R.id.tvVatValue;
      TextView tvVatValue = rootView.findViewById(id);
      if (tvVatValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemRecyclerExpenseDetailsBinding((LinearLayout) rootView, tvFare, tvFareValue,
          tvOther, tvOtherValue, tvPax, tvVat, tvVatValue);
    }
    // The resource name replaces the raw integer so the exception identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
