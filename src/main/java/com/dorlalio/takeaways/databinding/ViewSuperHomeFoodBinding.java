/*
 * Wraps a layout whose root is a LinearLayout and which exposes no child views, so the binding
 * holds only the root. The inflate overloads inflate the layout and pass its root to bind, which
 * checks for null and casts.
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

public final class ViewSuperHomeFoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind.
   */
  private ViewSuperHomeFoodBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperHomeFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperHomeFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root itself so it can be bound; parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.view_super_home_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperHomeFoodBinding bind(@NonNull View rootView) {
    // The parameter is annotated @NonNull but not enforced, so this check makes a null argument
    // fail at once with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only requirement is that the root be a LinearLayout; any
    // other type fails this cast.
    return new ViewSuperHomeFoodBinding((LinearLayout) rootView);
  }
}
