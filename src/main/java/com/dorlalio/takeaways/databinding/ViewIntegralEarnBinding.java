/*
 * Binds the view_integral_earn layout, whose root must be a LinearLayout, together with its
 * earnItemLayout child. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates detached, adds the root to parent only when asked, and then lets bind
 * check the id and build the instance.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewIntegralEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout earnItemLayout;

  private ViewIntegralEarnBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout earnItemLayout) {
    this.rootView = rootView;
    this.earnItemLayout = earnItemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntegralEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntegralEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters for the root
    // without adding it. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_integral_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntegralEarnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.earnItemLayout;
      LinearLayout earnItemLayout = rootView.findViewById(id);
      if (earnItemLayout == null) {
        break missingId;
      }

      // The cast runs only after earnItemLayout is found, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ViewIntegralEarnBinding((LinearLayout) rootView, earnItemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
