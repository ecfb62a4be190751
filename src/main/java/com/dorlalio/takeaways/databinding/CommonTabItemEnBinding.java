/*
 * Wraps the common_tab_item_en layout, a ConstraintLayout root holding one TextView, and gives
 * typed access to both. The inflate overloads create the view and pass it to bind, while an
 * already inflated view can go to bind directly. bind resolves the single child once and throws
 * with the child's resource name if it is not found.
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

public final class CommonTabItemEnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabName;

  private CommonTabItemEnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTabItemEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabItemEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the parent only supplies layout parameters. A true
    // attachToParent then adds the view explicitly, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.common_tab_item_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabItemEnBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // Any lookup that comes back null breaks out of this block, which skips the return and lands
    // on the shared throw.
    missingId: {
      id = R.id.tvTabName;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException instead of returning a binding.
      return new CommonTabItemEnBinding((ConstraintLayout) rootView, tvTabName);
    }
    // Resolves the failing id back to its resource name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
