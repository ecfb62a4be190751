/*
 * Wraps the integral fragment layout, whose only bound view is its LinearLayout root, so no child
 * ids are checked; both inflate overloads route through bind, which only null-checks and casts
 * that root.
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

public final class FragmentIntergralEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentIntergralEnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntergralEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntergralEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root just when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_intergral_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntergralEnBinding bind(@NonNull View rootView) {
    // A null root fails at once with the message rootView, since no child lookup would otherwise
    // touch it before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    return new FragmentIntergralEnBinding((LinearLayout) rootView);
  }
}
