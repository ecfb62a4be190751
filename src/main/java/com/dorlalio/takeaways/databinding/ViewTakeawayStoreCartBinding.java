/*
 * Binds a store cart overlay with a back-to-top image, a cart image, a cart info frame and a count
 * label. inflate adds the layout's views into the given parent and binds against that parent,
 * which is the root getRoot returns. bind searches for the four required views in a fixed order
 * and stops at the first one missing, throwing a NullPointerException that names it. No binding is
 * built unless all four are found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewTakeawayStoreCartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView takeawayBackTop;

  @NonNull
  public final ImageView takeawayBusinessCartImg;

  @NonNull
  public final FrameLayout takeawayBusinessCartInfoLayout;

  @NonNull
  public final TextView takeawayBusinessCartNum;

  private ViewTakeawayStoreCartBinding(@NonNull View rootView,
      @NonNull ImageView takeawayBackTop, @NonNull ImageView takeawayBusinessCartImg,
      @NonNull FrameLayout takeawayBusinessCartInfoLayout,
      @NonNull TextView takeawayBusinessCartNum) {
    this.rootView = rootView;
    this.takeawayBackTop = takeawayBackTop;
    this.takeawayBusinessCartImg = takeawayBusinessCartImg;
    this.takeawayBusinessCartInfoLayout = takeawayBusinessCartInfoLayout;
    this.takeawayBusinessCartNum = takeawayBusinessCartNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayStoreCartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The views become children of the parent here; bind then searches the parent's full subtree.
    inflater.inflate(R.layout.view_takeaway_store_cart, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayStoreCartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: takeawayBackTop, takeawayBusinessCartImg,
    // takeawayBusinessCartInfoLayout, takeawayBusinessCartNum. For example, if only the count
    // label is absent, the first three pass and id ends as takeawayBusinessCartNum.
    missingId: {
      id = R.id.takeawayBackTop;
      ImageView takeawayBackTop = rootView.findViewById(id);
      if (takeawayBackTop == null) {
        break missingId;
      }

      id = R.id.takeawayBusinessCartImg;
      ImageView takeawayBusinessCartImg = rootView.findViewById(id);
      if (takeawayBusinessCartImg == null) {
        break missingId;
      }

      id = R.id.takeawayBusinessCartInfoLayout;
      FrameLayout takeawayBusinessCartInfoLayout = rootView.findViewById(id);
      if (takeawayBusinessCartInfoLayout == null) {
        break missingId;
      }

      id = R.id.takeawayBusinessCartNum;
      TextView takeawayBusinessCartNum = rootView.findViewById(id);
      if (takeawayBusinessCartNum == null) {
        break missingId;
      }

      return new ViewTakeawayStoreCartBinding(rootView, takeawayBackTop, takeawayBusinessCartImg,
          takeawayBusinessCartInfoLayout, takeawayBusinessCartNum);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
