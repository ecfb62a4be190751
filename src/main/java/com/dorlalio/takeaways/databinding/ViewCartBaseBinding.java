/*
 * Inflates a layout with a LinearLayout root and exposes its children as typed fields: six that
 * must be present and leftLayout, which may be absent. The one-argument inflate creates a detached
 * root, while the three-argument form uses a parent for layout params and attaches only on
 * request. Both end in bind, which looks up the required IDs in a fixed order and stops at the
 * first one missing. bind can also wrap a view that was inflated elsewhere.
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

public final class ViewCartBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartLogo;

  @NonNull
  public final FrameLayout cartLogoLayout;

  /**
   * May be null, because bind looks it up without requiring it; callers must check it before use.
   */
  @Nullable
  public final LinearLayout leftLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  private ViewCartBaseBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartLogo,
      @NonNull FrameLayout cartLogoLayout, @Nullable LinearLayout leftLayout,
      @NonNull TextView tvAccount, @NonNull TextView tvNum, @NonNull TextView tvTips,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.cartLogo = cartLogo;
    this.cartLogoLayout = cartLogoLayout;
    this.leftLayout = leftLayout;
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
  public static ViewCartBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always off so the result is the layout's own root; attaching is done separately
    // below, and inflating with attach on would return the parent instead.
    View root = inflater.inflate(R.layout.view_cart_base, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartBaseBinding bind(@NonNull View rootView) {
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

      // Looked up without setting id or checking for null, so a missing leftLayout neither stops
      // binding nor appears in an error message. If a later view such as tvAccount is missing, id
      // already holds that later ID.
      LinearLayout leftLayout = rootView.findViewById(R.id.leftLayout);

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
      // ClassCastException here, after all required IDs were found.
      return new ViewCartBaseBinding((LinearLayout) rootView, cartLogo, cartLogoLayout, leftLayout,
          tvAccount, tvNum, tvTips, tvTotal);
    }
    // Reached only through a break; if cartLogo is found but cartLogoLayout is not, id holds
    // cartLogoLayout and the remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
