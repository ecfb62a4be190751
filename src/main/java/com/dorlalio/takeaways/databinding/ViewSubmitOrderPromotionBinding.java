/*
 * Binds the promotion section, which exposes one LinearLayout list. inflate attaches the layout's
 * views to the required parent and binds that parent, so the parent is the root. bind either finds
 * the list by ID and returns the binding or throws with that ID's resource name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewSubmitOrderPromotionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout submitOrderPromotionList;

  private ViewSubmitOrderPromotionBinding(@NonNull View rootView,
      @NonNull LinearLayout submitOrderPromotionList) {
    this.rootView = rootView;
    this.submitOrderPromotionList = submitOrderPromotionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because the views are attached to it and it becomes the root passed
    // to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_submit_order_promotion, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitOrderPromotionBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure reports R.id.submitOrderPromotionList.
    int id;
    missingId: {
      id = R.id.submitOrderPromotionList;
      LinearLayout submitOrderPromotionList = rootView.findViewById(id);
      if (submitOrderPromotionList == null) {
        break missingId;
      }

      return new ViewSubmitOrderPromotionBinding(rootView, submitOrderPromotionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
