/*
 * Gives typed access to a single LinearLayout child of a layout whose root is also a LinearLayout.
 * The inflate overloads inflate the layout and pass its root to bind, which looks the child up by
 * id and either builds the instance or throws naming that id.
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

public final class ViewSuperHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate view from the root, although both are LinearLayouts; it is the descendant found
   * under its own id, not the root.
   */
  @NonNull
  public final LinearLayout layout;

  private ViewSuperHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuperHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the root itself, which bind needs, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_super_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuperHomeSearchBinding bind(@NonNull View rootView) {
    // The required view is looked up; if it is missing, this breaks out with its id.
    int id;
    // findViewById also checks the root itself, so the root would match if it carried this id;
    // otherwise the first matching descendant is used.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws a
      // ClassCastException.
      return new ViewSuperHomeSearchBinding((LinearLayout) rootView, layout);
    }
    // Reached only when the lookup returned null, so the message always names this one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
