/*
 * Exposes the FlexboxLayout that R.layout.view_search_flow_layout adds into a caller's container.
 * inflate requires a non-null parent, inflates into it and binds against the parent, so the parent
 * becomes the binding's root. A missing flexBoxLayout ends bind with a NullPointerException naming
 * that ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ViewSearchFlowLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  private ViewSearchFlowLayoutBinding(@NonNull View rootView,
      @NonNull FlexboxLayout flexBoxLayout) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFlowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_search_flow_layout, parent);
    // The lookup covers all of parent, so a view with the same ID already inside it can be bound
    // instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewSearchFlowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A successful lookup returns from inside the block. Only a failed one falls through to the id
    // assignment and leaves the block normally, so id is always set before the throw uses it.
    missingId: {
      FlexboxLayout flexBoxLayout = rootView.findViewById(R.id.flexBoxLayout);
      if (flexBoxLayout != null) {
        return new ViewSearchFlowLayoutBinding(rootView, flexBoxLayout);
      }
      id = R.id.flexBoxLayout;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
