/*
 * Binds the row layout item_recycler_red_coupon, whose one bound child is a RedCouponItemView
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind checks the child
 * and returns the binding, or throws an exception naming the missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.walletandwelfare.view.RedCouponItemView;

public final class ItemRecyclerRedCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedCouponItemView redCouponView;

  private ItemRecyclerRedCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RedCouponItemView redCouponView) {
    this.rootView = rootView;
    this.redCouponView = redCouponView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerRedCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the view is added to parent once, here; attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static ItemRecyclerRedCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_red_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerRedCouponBinding bind(@NonNull View rootView) {
    // Leaves the block if the view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.redCouponView;
      RedCouponItemView redCouponView = rootView.findViewById(id);
      if (redCouponView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a LinearLayout.
      return new ItemRecyclerRedCouponBinding((LinearLayout) rootView, redCouponView);
    }
    // Reached only when redCouponView is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
