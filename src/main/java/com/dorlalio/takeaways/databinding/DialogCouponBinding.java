/*
 * Inflates the dialog_coupon layout, or wraps an already inflated one, and holds typed references
 * to its LinearLayout root and three child views. Both inflate overloads end in bind. bind looks
 * up each required child by ID and builds the immutable holder, or throws if a child is absent.
 * Callers then reach children through the public final fields and the root through getRoot, with
 * no further lookups.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.CampaignsStoreView;

public final class DialogCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CampaignsStoreView campaignsLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null before calling here.
   */
  private DialogCouponBinding(@NonNull LinearLayout rootView,
      @NonNull CampaignsStoreView campaignsLayout, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.campaignsLayout = campaignsLayout;
    this.ivClose = ivClose;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but with attachToParent
    // always false. Attaching is done below so that bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.dialog_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.campaignsLayout;
      CampaignsStoreView campaignsLayout = (CampaignsStoreView) rootView.findViewById(id);
      if (campaignsLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new DialogCouponBinding((LinearLayout) rootView, campaignsLayout, ivClose, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
