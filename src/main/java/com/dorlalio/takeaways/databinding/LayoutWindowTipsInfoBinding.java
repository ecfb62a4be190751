/*
 * Binds the window tips info layout: a LinearLayout root holding a FrameLayout container and two
 * indicator images, one up and one down. Both inflate overloads end in bind. bind requires
 * flContainer, then ivIndicatorDown, then ivIndicatorUp, and throws a NullPointerException naming
 * the first missing ID. Callers reach the container and both indicators through the public fields.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutWindowTipsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivIndicatorDown;

  @NonNull
  public final ImageView ivIndicatorUp;

  private LayoutWindowTipsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivIndicatorDown,
      @NonNull ImageView ivIndicatorUp) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivIndicatorDown = ivIndicatorDown;
    this.ivIndicatorUp = ivIndicatorUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowTipsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowTipsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is this layout's LinearLayout; attaching is left to
    // addView.
    View root = inflater.inflate(R.layout.layout_window_tips_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowTipsInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container comes first, so a layout missing it fails before either indicator is looked
      // up.
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivIndicatorDown;
      ImageView ivIndicatorDown = rootView.findViewById(id);
      if (ivIndicatorDown == null) {
        break missingId;
      }

      id = R.id.ivIndicatorUp;
      // Last required lookup; reaching the return below means all three children exist.
      ImageView ivIndicatorUp = rootView.findViewById(id);
      if (ivIndicatorUp == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other class throws ClassCastException.
      return new LayoutWindowTipsInfoBinding((LinearLayout) rootView, flContainer, ivIndicatorDown,
          ivIndicatorUp);
    }
    // id holds the ID of the failed lookup, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
