/*
 * Wraps the item_recycler_cart_fragment layout so callers reach its ten child views through final
 * fields instead of repeated lookups. Both inflate overloads funnel into bind, which resolves
 * every child by id under the root. It either builds the wrapper or throws naming the first id not
 * found. The wrapper holds nothing beyond view references set once in the private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerCartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout invalidLayoutTips;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout seeAllLayout;

  @NonNull
  public final TextView tvPlaceOrder;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, after each of the ten references has been checked
   * non-null.
   */
  private ItemRecyclerCartFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull LinearLayout invalidLayoutTips, @NonNull ImageView ivDelete, @NonNull View line,
      @NonNull RecyclerView recycler, @NonNull LinearLayout seeAllLayout,
      @NonNull TextView tvPlaceOrder, @NonNull TextView tvSeeAll, @NonNull TextView tvStoreName,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.invalidLayoutTips = invalidLayoutTips;
    this.ivDelete = ivDelete;
    this.line = line;
    this.recycler = recycler;
    this.seeAllLayout = seeAllLayout;
    this.tvPlaceOrder = tvPlaceOrder;
    this.tvSeeAll = tvSeeAll;
    this.tvStoreName = tvStoreName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than the parent,
    // while a given parent still supplies the root's layout params. With attachToParent true,
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_recycler_cart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCartFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still holding
    // the failing id. For example, if divider2 is found but invalidLayoutTips is not, id equals
    // R.id.invalidLayoutTips on exit.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.invalidLayoutTips;
      LinearLayout invalidLayoutTips = rootView.findViewById(id);
      if (invalidLayoutTips == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.seeAllLayout;
      LinearLayout seeAllLayout = rootView.findViewById(id);
      if (seeAllLayout == null) {
        break missingId;
      }

      id = R.id.tvPlaceOrder;
      TextView tvPlaceOrder = rootView.findViewById(id);
      if (tvPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ItemRecyclerCartFragmentBinding((ConstraintLayout) rootView, divider2,
          invalidLayoutTips, ivDelete, line, recycler, seeAllLayout, tvPlaceOrder, tvSeeAll,
          tvStoreName, tvTotalPrice);
    }
    // Reached only through a break; getResourceName turns the stored int back into its name, and
    // the lookup order above decides which id is reported when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
