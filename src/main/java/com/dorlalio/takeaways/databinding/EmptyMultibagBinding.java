/*
 * Binds the empty_multibag layout, where the only named view, bagEmpty, is the root LinearLayout
 * itself. inflate builds the view and calls bind, which does no child lookups.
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

public final class EmptyMultibagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bagEmpty;

  private EmptyMultibagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bagEmpty) {
    this.rootView = rootView;
    this.bagEmpty = bagEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMultibagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMultibagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_multibag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMultibagBinding bind(@NonNull View rootView) {
    // This is the only failure path, since there are no children to find. A null root is rejected
    // with a fixed "rootView" message instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bagEmpty and rootView are the same object, so changes made through either field affect one
    // view; the cast requires the root to be a LinearLayout.
    LinearLayout bagEmpty = (LinearLayout) rootView;

    return new EmptyMultibagBinding((LinearLayout) rootView, bagEmpty);
  }
}
