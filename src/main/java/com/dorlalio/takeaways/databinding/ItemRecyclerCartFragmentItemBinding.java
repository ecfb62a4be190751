/*
 * Wraps a layout whose root view is itself the bound child, so no lookup by id takes place: bind
 * checks that the view is non-null, casts it, and stores the same object as both root and
 * cartImageView.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.CartFragmentItemView;

public final class ItemRecyclerCartFragmentItemBinding implements ViewBinding {
  @NonNull
  private final CartFragmentItemView rootView;

  @NonNull
  public final CartFragmentItemView cartImageView;

  private ItemRecyclerCartFragmentItemBinding(@NonNull CartFragmentItemView rootView,
      @NonNull CartFragmentItemView cartImageView) {
    this.rootView = rootView;
    this.cartImageView = cartImageView;
  }

  @Override
  @NonNull
  public CartFragmentItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCartFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCartFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_cart_fragment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCartFragmentItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CartFragmentItemView; the field and
    // getRoot then refer to one object.
    CartFragmentItemView cartImageView = (CartFragmentItemView) rootView;

    return new ItemRecyclerCartFragmentItemBinding((CartFragmentItemView) rootView, cartImageView);
  }
}
