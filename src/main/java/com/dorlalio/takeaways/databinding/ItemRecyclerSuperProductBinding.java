/*
 * Ties a layout wrapping one SuperProductItemView to a typed field. The layout is inflated, and
 * bind looks the child up by the id productItemView. The same id name appears in the product-item
 * binding, but this lookup expects the SuperProductItemView type and reads a different layout.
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
import com.dorlalio.takeaways.module.store.view.SuperProductItemView;

public final class ItemRecyclerSuperProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperProductItemView productItemView;

  private ItemRecyclerSuperProductBinding(@NonNull LinearLayout rootView,
      @NonNull SuperProductItemView productItemView) {
    this.rootView = rootView;
    this.productItemView = productItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSuperProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSuperProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent, if given, supplies layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recycler_super_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSuperProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // A found view of another type fails with ClassCastException at the assignment; only an absent
    // id leads to the NullPointerException below.
    missingId: {
      id = R.id.productItemView;
      SuperProductItemView productItemView = rootView.findViewById(id);
      if (productItemView == null) {
        break missingId;
      }

      // This path requires the root element of the layout to be a LinearLayout.
      return new ItemRecyclerSuperProductBinding((LinearLayout) rootView, productItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
