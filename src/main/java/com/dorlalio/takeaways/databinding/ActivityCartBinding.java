/*
 * Binds the cart layout, whose root FrameLayout also serves as contentContainer, so both fields
 * point to the same object. inflate builds the tree and bind wraps it. No child lookup is done, so
 * the only checks are the null test and the cast on the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final FrameLayout contentContainer;

  private ActivityCartBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only shapes the layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // With no child lookup to fail, this explicit check is the one error path, and it names the
    // argument instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so the cast fails if the layout root is not a FrameLayout.
    FrameLayout contentContainer = (FrameLayout) rootView;

    return new ActivityCartBinding((FrameLayout) rootView, contentContainer);
  }
}
