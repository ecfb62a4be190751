/*
 * Offers typed access to the layout_main_tab layout: a FrameLayout root containing a TextView,
 * mainTabValue. Both inflate overloads end in bind, which looks up mainTabValue by id. bind
 * returns a binding, or throws naming the id when the view is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutMainTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mainTabValue;

  private LayoutMainTabBinding(@NonNull FrameLayout rootView, @NonNull TextView mainTabValue) {
    this.rootView = rootView;
    this.mainTabValue = mainTabValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the new root instead of parent. parent still
    // supplies layout params, and the root is added to it afterwards only on request.
    View root = inflater.inflate(R.layout.layout_main_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainTabValue;
      TextView mainTabValue = rootView.findViewById(id);
      if (mainTabValue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout.
      return new LayoutMainTabBinding((FrameLayout) rootView, mainTabValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
