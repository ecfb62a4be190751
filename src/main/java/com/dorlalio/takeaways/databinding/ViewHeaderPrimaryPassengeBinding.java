/*
 * Gives typed access to the single TextView of R.layout.view_header_primary_passenge. inflate
 * attaches the layout to a caller's parent and binds that parent; with one required view, bind
 * checks it directly and needs no labeled block.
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

public final class ViewHeaderPrimaryPassengeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAdd;

  private ViewHeaderPrimaryPassengeBinding(@NonNull View rootView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderPrimaryPassengeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because parent is both where the layout goes and the root that bind then searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_header_primary_passenge, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderPrimaryPassengeBinding bind(@NonNull View rootView) {
    // The only lookup, so a null result can be reported straight away without tracking an id.
    TextView tvAdd = rootView.findViewById(R.id.tvAdd);
    if (tvAdd == null) {
      // The message ends in ":id/tvAdd", the resource name of the missing view.
      String missingId = rootView.getResources().getResourceName(R.id.tvAdd);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewHeaderPrimaryPassengeBinding(rootView, tvAdd);
  }
}
