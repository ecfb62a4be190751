/*
 * Binds the empty_search_product layout, whose root is a ConstraintLayout and which exposes no
 * child views. inflate creates the view and passes it to bind, which only checks for null and
 * wraps the root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class EmptySearchProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptySearchProductBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySearchProductBinding bind(@NonNull View rootView) {
    // With no ids to look up, the explicit null check is the only way bind reports a bad argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other class throws ClassCastException here.
    return new EmptySearchProductBinding((ConstraintLayout) rootView);
  }
}
