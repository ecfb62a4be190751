/*
 * Binds a list row made of a LinearLayout root and a single ProductItemView. Both inflate paths
 * build the tree from item_recycler_prodduct_item and call bind. bind finds the child by id and
 * wraps both views in a new instance. If the child is absent, bind throws a NullPointerException
 * whose message carries the id's resource name.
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

public final class ItemRecyclerProdductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductItemView productItemView;

  /**
   * Private, so instances only come from bind once the child has been found.
   */
  private ItemRecyclerProdductItemBinding(@NonNull LinearLayout rootView,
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
  public static ItemRecyclerProdductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProdductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attachment happens only through the addView below. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_recycler_prodduct_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProdductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Only one lookup, so reaching the code after this block means productItemView was absent.
    missingId: {
      id = R.id.productItemView;
      ProductItemView productItemView = rootView.findViewById(id);
      if (productItemView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout.
      return new ItemRecyclerProdductItemBinding((LinearLayout) rootView, productItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
