/*
 * Binds the single TextView of a layout that is inflated directly into a required parent, with
 * parent kept as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_store_campaigns_item.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewStoreCampaignsItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView shopItemActiveTag;

  private ViewStoreCampaignsItemBinding(@NonNull View rootView,
      @NonNull TextView shopItemActiveTag) {
    this.rootView = rootView;
    this.shopItemActiveTag = shopItemActiveTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreCampaignsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches into parent, so calling this again on the same parent adds the layout's views a
    // second time. bind(parent) then returns one of the views carrying the ID.
    inflater.inflate(R.layout.view_store_campaigns_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreCampaignsItemBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block. A missing ID throws straight away, and the
    // message names shopItemActiveTag.
    int id = R.id.shopItemActiveTag;
    TextView shopItemActiveTag = rootView.findViewById(id);
    if (shopItemActiveTag == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewStoreCampaignsItemBinding(rootView, shopItemActiveTag);
  }
}
