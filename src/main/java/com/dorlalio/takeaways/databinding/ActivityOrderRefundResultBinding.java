/*
 * Binds the refund-result layout, rooted at a LinearLayout, to nine views found by id: a divider,
 * a horizontal scroll view, a linear layout, an icon and five text views. There are no nested
 * bindings, so bind is a flat sequence of lookups. It builds the holder only when every id is
 * present and otherwise throws a NullPointerException naming the first absent one in field order.
 * Both inflate overloads end in bind, and getRoot returns the root already typed as LinearLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityOrderRefundResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies bind; only its presence
   * is required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final HorizontalScrollView hScrollView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llScrollContent;

  @NonNull
  public final TextView tvBackHome;

  @NonNull
  public final TextView tvContactService;

  @NonNull
  public final TextView tvContactStore;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, where each argument has already passed its null
   * check.
   */
  private ActivityOrderRefundResultBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull HorizontalScrollView hScrollView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llScrollContent, @NonNull TextView tvBackHome,
      @NonNull TextView tvContactService, @NonNull TextView tvContactStore,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.hScrollView = hScrollView;
    this.ivIcon = ivIcon;
    this.llScrollContent = llScrollContent;
    this.tvBackHome = tvBackHome;
    this.tvContactService = tvContactService;
    this.tvContactStore = tvContactStore;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRefundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. The parent is
    // used only for layout parameters.
    View root = inflater.inflate(R.layout.activity_order_refund_result, parent, false);
    // addView is called on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderRefundResultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.hScrollView;
      // From here on, the typed assignments cast the found view. A view with the right id but the
      // wrong class throws ClassCastException rather than the missing-view error.
      HorizontalScrollView hScrollView = rootView.findViewById(id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llScrollContent;
      LinearLayout llScrollContent = rootView.findViewById(id);
      if (llScrollContent == null) {
        break missingId;
      }

      id = R.id.tvBackHome;
      TextView tvBackHome = rootView.findViewById(id);
      if (tvBackHome == null) {
        break missingId;
      }

      id = R.id.tvContactService;
      TextView tvContactService = rootView.findViewById(id);
      if (tvContactService == null) {
        break missingId;
      }

      id = R.id.tvContactStore;
      TextView tvContactStore = rootView.findViewById(id);
      if (tvContactStore == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout, which holds when it comes
      // from inflate with this layout.
      return new ActivityOrderRefundResultBinding((LinearLayout) rootView, divider, hScrollView,
          ivIcon, llScrollContent, tvBackHome, tvContactService, tvContactStore, tvTips, tvTitle);
    }
    // The message holds the id's full package:type/entry name. With divider and hScrollView both
    // missing, it ends in id/divider, because divider is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
