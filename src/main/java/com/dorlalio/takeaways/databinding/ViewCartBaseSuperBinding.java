/*
 * Inflates a layout with a LinearLayout root and gives typed, non-null access to an ImageView, a
 * FrameLayout and four TextViews. The one-argument inflate creates a detached root, and the
 * three-argument form uses a parent for layout params and attaches only when asked. Both end in
 * bind, which looks up all six IDs in a fixed order, stops at the first that is absent, and casts
 * the root. bind can also wrap a view that was inflated elsewhere.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewCartBaseSuperBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so that getRoot can return that type; bind's cast enforces it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartLogo;

  @NonNull
  public final FrameLayout cartLogoLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  private ViewCartBaseSuperBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartLogo,
      @NonNull FrameLayout cartLogoLayout, @NonNull TextView tvAccount, @NonNull TextView tvNum,
      @NonNull TextView tvTips, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.cartLogo = cartLogo;
    this.cartLogoLayout = cartLogoLayout;
    this.tvAccount = tvAccount;
    this.tvNum = tvNum;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartBaseSuperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartBaseSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off so the result is the layout's own root; inflating with attach on would
    // return the parent, which bind would then cast and search instead.
    View root = inflater.inflate(R.layout.view_cart_base_super, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartBaseSuperBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.cartLogo;
      ImageView cartLogo = rootView.findViewById(id);
      if (cartLogo == null) {
        break missingId;
      }

      id = R.id.cartLogoLayout;
      FrameLayout cartLogoLayout = rootView.findViewById(id);
      if (cartLogoLayout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException here, even with all six IDs present.
      return new ViewCartBaseSuperBinding((LinearLayout) rootView, cartLogo, cartLogoLayout,
          tvAccount, tvNum, tvTips, tvTotal);
    }
    // Reached only through a break; with cartLogo, cartLogoLayout and tvAccount found but tvNum
    // absent, id holds tvNum and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
