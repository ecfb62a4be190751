/*
 * Binds the dialog_choose_coupons layout: a LinearLayout root holding an ImageView and a
 * MaxHeightRecyclerView from the project's widget library. A caller either inflates, which creates
 * the views and passes them to bind, or calls bind on a view tree it already has. Either way, each
 * child is found by id once and kept in a final field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

/**
 * An object is built only after both lookups succeed, so each public field is non-null for the
 * life of the binding.
 */
public final class DialogChooseCouponsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseCouponsClose;

  @NonNull
  public final MaxHeightRecyclerView chooseCouponsRvContent;

  private DialogChooseCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseCouponsClose,
      @NonNull MaxHeightRecyclerView chooseCouponsRvContent) {
    this.rootView = rootView;
    this.chooseCouponsClose = chooseCouponsClose;
    this.chooseCouponsRvContent = chooseCouponsRvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach, so the root gets no layout params from a container
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_coupons, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooseCouponsClose;
      ImageView chooseCouponsClose = rootView.findViewById(id);
      if (chooseCouponsClose == null) {
        break missingId;
      }

      // Lookups run in the order shown, so if both children are missing, only chooseCouponsClose
      // is reported.
      id = R.id.chooseCouponsRvContent;
      MaxHeightRecyclerView chooseCouponsRvContent = rootView.findViewById(id);
      if (chooseCouponsRvContent == null) {
        break missingId;
      }

      return new DialogChooseCouponsBinding((LinearLayout) rootView, chooseCouponsClose,
          chooseCouponsRvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
