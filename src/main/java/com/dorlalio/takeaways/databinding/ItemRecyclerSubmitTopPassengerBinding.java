/*
 * Ties the passenger row layout to typed fields. inflate builds the row from its layout resource
 * and passes the root to bind, which looks up each of the four children by id. bind returns an
 * instance only when every lookup succeeds, so callers get a full set of non-null references or an
 * exception, never a partial binding.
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

public final class ItemRecyclerSubmitTopPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPassengerEdit;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout passengerLayout;

  @NonNull
  public final TextView tvPassengerName;

  private ItemRecyclerSubmitTopPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPassengerEdit, @NonNull ImageView ivSelect,
      @NonNull LinearLayout passengerLayout, @NonNull TextView tvPassengerName) {
    this.rootView = rootView;
    this.ivPassengerEdit = ivPassengerEdit;
    this.ivSelect = ivSelect;
    this.passengerLayout = passengerLayout;
    this.tvPassengerName = tvPassengerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSubmitTopPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to derive layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSubmitTopPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and parent is passed here only so the inflater can make
    // fitting layout params. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.item_recycler_submit_top_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSubmitTopPassengerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw, because success
    // returns from inside it. Example: if ivPassengerEdit is found but ivSelect is not, id still
    // holds R.id.ivSelect, and the message names that resource.
    missingId: {
      id = R.id.ivPassengerEdit;
      ImageView ivPassengerEdit = rootView.findViewById(id);
      if (ivPassengerEdit == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.passengerLayout;
      LinearLayout passengerLayout = rootView.findViewById(id);
      if (passengerLayout == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      TextView tvPassengerName = rootView.findViewById(id);
      if (tvPassengerName == null) {
        break missingId;
      }

      // The inflated root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerSubmitTopPassengerBinding((LinearLayout) rootView, ivPassengerEdit,
          ivSelect, passengerLayout, tvPassengerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
