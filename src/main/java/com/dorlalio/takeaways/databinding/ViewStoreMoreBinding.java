/*
 * Binds the single required title view of the view_store_more layout, either after inflate adds
 * the layout into a given parent or through bind on an existing view.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView businessMoreTitle;

  private ViewStoreMoreBinding(@NonNull View rootView, @NonNull TextView businessMoreTitle) {
    this.rootView = rootView;
    this.businessMoreTitle = businessMoreTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The content goes straight into parent, which bind then searches and getRoot returns.
    inflater.inflate(R.layout.view_store_more, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreMoreBinding bind(@NonNull View rootView) {
    // With only one view to check, a plain if replaces the labeled-block pattern; a missing title
    // throws a NullPointerException carrying its resource name.
    int id = R.id.businessMoreTitle;
    TextView businessMoreTitle = rootView.findViewById(id);
    if (businessMoreTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewStoreMoreBinding(rootView, businessMoreTitle);
  }
}
