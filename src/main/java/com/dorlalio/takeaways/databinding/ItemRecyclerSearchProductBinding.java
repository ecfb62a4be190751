/*
 * Binds the item_recycler_search_product layout: a LinearLayout root holding one
 * SearchProductItemView. inflate creates the hierarchy without attaching it, optionally adds it to
 * the parent, then calls bind. bind fails with an exception rather than returning a binding whose
 * searchProduct is missing.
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
import com.dorlalio.takeaways.module.search.view.SearchProductItemView;

public final class ItemRecyclerSearchProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchProductItemView searchProduct;

  private ItemRecyclerSearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull SearchProductItemView searchProduct) {
    this.rootView = rootView;
    this.searchProduct = searchProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false lets the parent shape the layout params,
    // while the flag below alone decides attachment. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.item_recycler_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSearchProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before the lookup, so if the break is taken the thrown message carries the
    // resource name of searchProduct.
    missingId: {
      id = R.id.searchProduct;
      SearchProductItemView searchProduct = rootView.findViewById(R.id.searchProduct);
      if (searchProduct == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerSearchProductBinding((LinearLayout) rootView, searchProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
