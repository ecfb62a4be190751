/*
 * Ties a layout wrapping one ProductItemView to a typed field. inflate creates the root from its
 * layout resource and hands it to bind. bind returns a binding only when the child with id
 * productItemView is present, and otherwise throws a NullPointerException naming that id.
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
import com.dorlalio.takeaways.module.store.product.view.ProductItemView;

public final class ItemRecyclerSuperProdductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductItemView productItemView;

  private ItemRecyclerSuperProdductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProductItemView productItemView) {
    this.rootView = rootView;
    this.productItemView = productItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSuperProdductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSuperProdductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself; addView does that, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_super_prodduct_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSuperProdductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // If a view with this id exists but is not a ProductItemView, the assignment from the generic
    // findViewById throws ClassCastException rather than reaching the break.
    missingId: {
      id = R.id.productItemView;
      ProductItemView productItemView = rootView.findViewById(id);
      if (productItemView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ItemRecyclerSuperProdductItemBinding((LinearLayout) rootView, productItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
