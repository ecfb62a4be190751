/*
 * Binds the view_integral_lucky layout, a ConstraintLayout root holding the TextViews tvPoint and
 * useless. inflate either leaves the root detached or adds it to the given parent, then hands it
 * to bind. bind requires both ids, checks tvPoint first, and throws NullPointerException naming
 * the first one absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewIntegralLuckyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPoint;

  /**
   * Required just like tvPoint: bind refuses to build the binding if no view with the id useless
   * exists.
   */
  @NonNull
  public final TextView useless;

  private ViewIntegralLuckyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPoint,
      @NonNull TextView useless) {
    this.rootView = rootView;
    this.tvPoint = tvPoint;
    this.useless = useless;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralLuckyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegralLuckyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_integral_lucky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegralLuckyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvPoint;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Reached only after tvPoint was found, so a message naming useless means tvPoint is
      // present.
      id = R.id.useless;
      TextView useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      // Casts the root after both lookups succeed, so other root types throw ClassCastException
      // here.
      return new ViewIntegralLuckyBinding((ConstraintLayout) rootView, tvPoint, useless);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
