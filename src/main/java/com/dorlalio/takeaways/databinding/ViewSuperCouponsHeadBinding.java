/*
 * Gives typed access to a LinearLayout and two TextViews inside a layout whose root is a
 * ConstraintLayout. The inflate overloads inflate the layout and pass its root to bind. bind looks
 * each child up by id and either builds the instance or throws naming the first missing id. An
 * instance only holds references into that view tree.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewSuperCouponsHeadBinding implements ViewBinding {
  /**
   * Unlike most of these bindings the root is a ConstraintLayout, so getRoot returns that type and
   * bind casts the root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCollar;

  @NonNull
  public final TextView tvContent;

  private ViewSuperCouponsHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView tvCollar, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tvCollar = tvCollar;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperCouponsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperCouponsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, not parent, while parent still supplies
    // layout parameters of its own type.
    View root = inflater.inflate(R.layout.view_super_coupons_head, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperCouponsHeadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run as contentLayout, tvCollar, tvContent; the first null ends the block with id set
    // to that view, so later ones are not searched.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvCollar;
      TextView tvCollar = rootView.findViewById(id);
      if (tvCollar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new ViewSuperCouponsHeadBinding((ConstraintLayout) rootView, contentLayout, tvCollar,
          tvContent);
    }
    // Only reached through a break, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
