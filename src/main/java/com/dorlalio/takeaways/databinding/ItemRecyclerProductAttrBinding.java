/*
 * Binds a row with a LinearLayout root wrapping one ProductAttrItemView. Either inflate overload
 * inflates item_recycler_product_attr and passes it to bind. bind fetches the child under the
 * productAttrView id and returns a binding holding the root and that child. A missing child ends
 * in a NullPointerException that names the id.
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
import com.dorlalio.takeaways.module.store.product.view.ProductAttrItemView;

public final class ItemRecyclerProductAttrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductAttrItemView productAttrView;

  /**
   * Private, so the only source of instances is bind, after its null check passes.
   */
  private ItemRecyclerProductAttrBinding(@NonNull LinearLayout rootView,
      @NonNull ProductAttrItemView productAttrView) {
    this.rootView = rootView;
    this.productAttrView = productAttrView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerProductAttrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no parent layout params are applied until the caller
    // attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProductAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The view is attached below only when
    // asked, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_product_attr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProductAttrBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id at R.id.productAttrView, which the error path below resolves to a name.
    missingId: {
      id = R.id.productAttrView;
      ProductAttrItemView productAttrView = rootView.findViewById(id);
      if (productAttrView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new ItemRecyclerProductAttrBinding((LinearLayout) rootView, productAttrView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
