/*
 * Binds the search button text and the ToolbarSearchInputView of the view_home_search layout to a
 * root view. inflate attaches the layout into a given parent and binds that parent; bind checks
 * both required ids in turn and throws on the first that findViewById cannot locate.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.ToolbarSearchInputView;

import java.util.Objects;

public final class ViewHomeSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView homeSearchBtn;

  @NonNull
  public final ToolbarSearchInputView homeSearchInputView;

  private ViewHomeSearchBinding(@NonNull View rootView, @NonNull TextView homeSearchBtn,
      @NonNull ToolbarSearchInputView homeSearchInputView) {
    this.rootView = rootView;
    this.homeSearchBtn = homeSearchBtn;
    this.homeSearchInputView = homeSearchInputView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached into parent and parent is then searched, so without a parent there
    // would be no root to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeSearchBtn;
      TextView homeSearchBtn = rootView.findViewById(id);
      if (homeSearchBtn == null) {
        break missingId;
      }

      // id is updated before each lookup so the failure path below reports the view that is
      // actually missing.
      id = R.id.homeSearchInputView;
      ToolbarSearchInputView homeSearchInputView = rootView.findViewById(id);
      if (homeSearchInputView == null) {
        break missingId;
      }

      return new ViewHomeSearchBinding(rootView, homeSearchBtn, homeSearchInputView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
