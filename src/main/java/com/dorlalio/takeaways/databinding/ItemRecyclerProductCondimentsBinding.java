/*
 * Binds one condiment row: a ConstraintLayout root holding a ProductAdderView and two text views
 * for the name and the price. The inflate overloads build the tree and defer to bind. bind looks
 * up the adder, the name view and the price view in that order. It constructs the binding only if
 * all three are present, and otherwise throws a NullPointerException naming the first id that
 * returned null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.ProductAdderView;

public final class ItemRecyclerProductCondimentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductAdderView productAdderView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private, so every instance comes from bind with all three children already checked to be
   * non-null.
   */
  private ItemRecyclerProductCondimentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductAdderView productAdderView, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.productAdderView = productAdderView;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerProductCondimentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent and no attachment, leaving placement and layout params to whoever adds
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProductCondimentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent shape layout params without adding the
    // view. Attachment happens only in the branch below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_product_condiments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProductCondimentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed check jumps past the return with id still set to the lookup that failed.
    missingId: {
      id = R.id.productAdderView;
      ProductAdderView productAdderView = rootView.findViewById(id);
      if (productAdderView == null) {
        break missingId;
      }

      // Example: if productAdderView is found but tvName is not, the exception names tvName, and
      // tvPrice is never checked.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemRecyclerProductCondimentsBinding((ConstraintLayout) rootView,
          productAdderView, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
