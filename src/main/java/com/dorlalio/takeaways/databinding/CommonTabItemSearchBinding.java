/*
 * Wraps the common_tab_item_search layout, a ConstraintLayout root with a single TextView, and
 * exposes both as typed references. Either inflate overload builds the view and delegates to bind,
 * which can also take a view that is already inflated. bind looks the text view up once and raises
 * NullPointerException naming the resource if the view is missing.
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

public final class CommonTabItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTabName;

  private CommonTabItemSearchBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonTabItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTabItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded to false, so parent only shapes the layout parameters. When
    // attachToParent is true, the explicit addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.common_tab_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTabItemSearchBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // The label gives every failed lookup a single exit to the error lines after the block.
    missingId: {
      id = R.id.tvTabName;
      TextView tvTabName = rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      // This point is reached only when the lookup succeeded. The unchecked cast still requires
      // the root to be a ConstraintLayout.
      return new CommonTabItemSearchBinding((ConstraintLayout) rootView, tvTabName);
    }
    // The id variable still holds the value whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
