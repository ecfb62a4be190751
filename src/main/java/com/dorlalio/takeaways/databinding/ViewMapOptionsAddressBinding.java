/*
 * Gives typed access to the single title TextView of the view_map_options_address layout. inflate
 * adds the layout's views to the given parent and binds that parent. bind throws with the missing
 * view's resource name if title is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewMapOptionsAddressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  private ViewMapOptionsAddressBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapOptionsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; parent then becomes the root held by the binding.
    inflater.inflate(R.layout.view_map_options_address, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMapOptionsAddressBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the null check and the throw sit inline.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewMapOptionsAddressBinding(rootView, title);
  }
}
