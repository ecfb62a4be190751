/*
 * Binds the item_recycler_select_country_code layout, a LinearLayout root with an ImageView and a
 * TextView. inflate inflates without attaching, optionally adds the root to the parent, and calls
 * bind. bind checks ivSelect and then tvCountryCode, returning the binding only when both are
 * found, so neither public field is null on a returned instance.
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

public final class ItemRecyclerSelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvCountryCode;

  private ItemRecyclerSelectCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and the caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSelectCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attachment depends only on the flag below. addView throws
    // NullPointerException if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.item_recycler_select_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSelectCountryCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress. If ivSelect is absent, the break leaves R.id.ivSelect and
    // tvCountryCode is not searched. If ivSelect is present but tvCountryCode is not, the error
    // names tvCountryCode.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(R.id.ivSelect);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(R.id.tvCountryCode);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerSelectCountryCodeBinding((LinearLayout) rootView, ivSelect,
          tvCountryCode);
    }
    // Reached only by a break. getResourceName converts the numeric ID into its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
