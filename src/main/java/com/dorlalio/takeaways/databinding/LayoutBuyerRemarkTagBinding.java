/*
 * Wraps the layout_buyer_remark_tag layout, whose root is itself a TextView. The binding therefore
 * does no child lookups, and tvLabel refers to the same view as the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutBuyerRemarkTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  private LayoutBuyerRemarkTagBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuyerRemarkTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuyerRemarkTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_buyer_remark_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuyerRemarkTagBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, this check is the only validation, so a null rootView
    // fails here rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root instead of searching for it; the cast throws ClassCastException if rootView
    // is not a TextView.
    TextView tvLabel = (TextView) rootView;

    return new LayoutBuyerRemarkTagBinding((TextView) rootView, tvLabel);
  }
}
