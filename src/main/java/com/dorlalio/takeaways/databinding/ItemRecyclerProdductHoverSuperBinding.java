/*
 * Binds a row whose root is a LinearLayout containing one ProductHoverView, looked up under the
 * productHover id. Each inflate overload inflates its own layout and passes the tree to bind. bind
 * returns a binding if the view is found and otherwise throws a NullPointerException built from
 * the id's resource name.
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

public final class ItemRecyclerProdductHoverSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductHoverView productHover;

  /**
   * Private, so a binding exists only after bind has found a non-null productHover.
   */
  private ItemRecyclerProdductHoverSuperBinding(@NonNull LinearLayout rootView,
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
  public static ItemRecyclerProdductHoverSuperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and skips attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProdductHoverSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes layout params. attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_recycler_prodduct_hover_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProdductHoverSuperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id left at R.id.productHover, the only id this binding checks.
    missingId: {
      id = R.id.productHover;
      ProductHoverView productHover = rootView.findViewById(id);
      if (productHover == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemRecyclerProdductHoverSuperBinding((LinearLayout) rootView, productHover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
