/*
 * Wraps the footer row layout of a search product list; it binds no child views, so its only state
 * is the RelativeLayout root. The inflate overloads inflate the layout, optionally add it to a
 * parent, and then call bind, which wraps the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemSearchProductFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemSearchProductFooterBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProductFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens just once, through the guarded
    // addView.
    View root = inflater.inflate(R.layout.item_search_product_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductFooterBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation, and it throws an
    // exception whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout makes this cast throw ClassCastException.
    return new ItemSearchProductFooterBinding((RelativeLayout) rootView);
  }
}
