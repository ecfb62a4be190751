/*
 * Binds a row whose root LinearLayout holds a single ProductHoverView found by id. inflate, with
 * or without a parent, always ends in bind. bind returns a binding only when that one view is
 * present, and otherwise throws a NullPointerException naming the id.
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
import com.dorlalio.takeaways.module.store.product.view.ProductHoverView;

public final class ItemRecyclerProdductHoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductHoverView productHover;

  /**
   * Private; callers obtain instances through bind or inflate.
   */
  private ItemRecyclerProdductHoverBinding(@NonNull LinearLayout rootView,
      @NonNull ProductHoverView productHover) {
    this.rootView = rootView;
    this.productHover = productHover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerProdductHoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProdductHoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; it is added separately, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_recycler_prodduct_hover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProdductHoverBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With one lookup, a break here always means productHover was missing.
    missingId: {
      id = R.id.productHover;
      ProductHoverView productHover = rootView.findViewById(id);
      if (productHover == null) {
        break missingId;
      }

      // The cast requires the supplied root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ItemRecyclerProdductHoverBinding((LinearLayout) rootView, productHover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
