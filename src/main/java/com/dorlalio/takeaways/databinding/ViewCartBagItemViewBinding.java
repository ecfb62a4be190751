/*
 * Inflates a layout with a LinearLayout root and gives typed, non-null access to a nested
 * LinearLayout, a RecyclerView and two TextViews. The one-argument inflate creates a detached
 * root; the three-argument form uses the parent for layout params and adds the root to it only on
 * request. Both end in bind, which finds the four children by ID in a fixed order and casts the
 * root. bind can also wrap a view that was inflated some other way.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewCartBagItemViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, which is why getRoot can return that type without a cast at the call
   * site.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bagLayout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBagNum;

  @NonNull
  public final TextView tvPageFee;

  private ViewCartBagItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bagLayout, @NonNull RecyclerView recycler, @NonNull TextView tvBagNum,
      @NonNull TextView tvPageFee) {
    this.rootView = rootView;
    this.bagLayout = bagLayout;
    this.recycler = recycler;
    this.tvBagNum = tvBagNum;
    this.tvPageFee = tvPageFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartBagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartBagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off here so that the returned view is the layout's own root; inflating with
    // attach on would return the parent instead, and bind would then cast the wrong view.
    View root = inflater.inflate(R.layout.view_cart_bag_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartBagItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bagLayout;
      LinearLayout bagLayout = rootView.findViewById(id);
      if (bagLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvBagNum;
      TextView tvBagNum = rootView.findViewById(id);
      if (tvBagNum == null) {
        break missingId;
      }

      id = R.id.tvPageFee;
      TextView tvPageFee = rootView.findViewById(id);
      if (tvPageFee == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException here, even after all four IDs were found.
      return new ViewCartBagItemViewBinding((LinearLayout) rootView, bagLayout, recycler, tvBagNum,
          tvPageFee);
    }
    // Reached only through a break; if bagLayout and recycler are found but tvBagNum is not, id
    // holds tvBagNum and the message names it, and tvPageFee is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
