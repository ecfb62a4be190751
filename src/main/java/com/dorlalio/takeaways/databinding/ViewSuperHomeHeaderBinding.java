/*
 * Gives typed access to four app-defined views inside a layout whose root is a LinearLayout. The
 * inflate overloads inflate the layout, which builds those custom views, and pass the root to
 * bind. bind looks each one up by id and either builds the instance or throws naming the first
 * missing id. An instance only holds references into that view tree.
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
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperCategoryView;
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperSearchView;
import com.dorlalio.takeaways.module.store.view.SuperStoreHeaderView;
import com.dorlalio.takeaways.module.store.view.SuperStoreHeaderView2;

public final class ViewSuperHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SuperStoreHeaderView2, distinct from superHeadView's SuperStoreHeaderView; the layout
   * must declare that class or a subclass under this id, or the lookup in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final SuperStoreHeaderView2 superBannerBottomView;

  @NonNull
  public final SuperCategoryView superCategoryView;

  @NonNull
  public final SuperStoreHeaderView superHeadView;

  @NonNull
  public final SuperSearchView superSearchView;

  /**
   * Private, so every instance comes from bind; two parameters are similarly named header view
   * classes of different types, so the compiler rejects a swap between them.
   */
  private ViewSuperHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SuperStoreHeaderView2 superBannerBottomView,
      @NonNull SuperCategoryView superCategoryView,
      @NonNull SuperStoreHeaderView superHeadView,
      @NonNull SuperSearchView superSearchView) {
    this.rootView = rootView;
    this.superBannerBottomView = superBannerBottomView;
    this.superCategoryView = superCategoryView;
    this.superHeadView = superHeadView;
    this.superSearchView = superSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than parent, while parent still
    // lets the root get matching layout parameters.
    View root = inflater.inflate(R.layout.view_super_home_header, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperHomeHeaderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The order is superBannerBottomView, superCategoryView, superHeadView, superSearchView; if
    // superCategoryView is missing, id holds its id when the block exits and the last two are
    // never searched.
    missingId: {
      id = R.id.superBannerBottomView;
      SuperStoreHeaderView2 superBannerBottomView = rootView.findViewById(id);
      if (superBannerBottomView == null) {
        break missingId;
      }

      id = R.id.superCategoryView;
      SuperCategoryView superCategoryView = rootView.findViewById(id);
      if (superCategoryView == null) {
        break missingId;
      }

      id = R.id.superHeadView;
      SuperStoreHeaderView superHeadView = rootView.findViewById(id);
      if (superHeadView == null) {
        break missingId;
      }

      id = R.id.superSearchView;
      SuperSearchView superSearchView = rootView.findViewById(id);
      if (superSearchView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ViewSuperHomeHeaderBinding((LinearLayout) rootView, superBannerBottomView,
          superCategoryView, superHeadView, superSearchView);
    }
    // Only reachable by a break, so id is the failed lookup and getResourceName makes it readable
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
