/*
 * Exposes four child views of layout view_order_detail_discount_item: two ImageViews and two
 * TextViews. inflate attaches the layout's views to a parent and passes that parent to bind, which
 * looks up ivIcon, submitOrderFirstImage, tvAmount and tvTitle in that order, then either builds
 * the binding or throws, naming the first absent id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewOrderDetailDiscountItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView submitOrderFirstImage;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTitle;

  /**
   * ivIcon and submitOrderFirstImage are both ImageView, so exchanging them in bind's call would
   * still compile and cross the two fields.
   */
  private ViewOrderDetailDiscountItemBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView submitOrderFirstImage, @NonNull TextView tvAmount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.submitOrderFirstImage = submitOrderFirstImage;
    this.tvAmount = tvAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDetailDiscountItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_detail_discount_item, parent);
    // parent now holds the layout's views and becomes the binding's root.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDetailDiscountItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.submitOrderFirstImage;
      ImageView submitOrderFirstImage = rootView.findViewById(id);
      if (submitOrderFirstImage == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewOrderDetailDiscountItemBinding(rootView, ivIcon, submitOrderFirstImage,
          tvAmount, tvTitle);
    }
    // If ivIcon is found but submitOrderFirstImage is not, the message carries the second id's
    // resource name, and tvAmount and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
