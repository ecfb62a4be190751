/*
 * Binds an ImageView and a FlexboxLayout that the layout inflates directly into a required parent,
 * which becomes the binding root. inflate and bind share one path: after attaching, the same
 * lookups used for an existing view run against parent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding for the layout {@code view_store_campaigns.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewStoreCampaignsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView shopItemActiveArrow;

  @NonNull
  public final FlexboxLayout shopItemActiveView;

  private ViewStoreCampaignsBinding(@NonNull View rootView,
      @NonNull ImageView shopItemActiveArrow, @NonNull FlexboxLayout shopItemActiveView) {
    this.rootView = rootView;
    this.shopItemActiveArrow = shopItemActiveArrow;
    this.shopItemActiveView = shopItemActiveView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation because the views have to be added to an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the new views are searchable
    // from parent once this returns.
    inflater.inflate(R.layout.view_store_campaigns, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreCampaignsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // shopItemActiveArrow is searched first, so it is the ID named when both views are absent.
      id = R.id.shopItemActiveArrow;
      ImageView shopItemActiveArrow = rootView.findViewById(id);
      if (shopItemActiveArrow == null) {
        break missingId;
      }

      id = R.id.shopItemActiveView;
      FlexboxLayout shopItemActiveView = rootView.findViewById(id);
      if (shopItemActiveView == null) {
        break missingId;
      }

      // No cast is needed since the root is kept as plain View, so any container holding both IDs
      // is accepted.
      return new ViewStoreCampaignsBinding(rootView, shopItemActiveArrow, shopItemActiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
