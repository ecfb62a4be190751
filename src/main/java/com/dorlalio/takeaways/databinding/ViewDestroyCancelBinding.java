/*
 * Binds a one-view layout inflated directly into a caller's parent, exposing just the cancel time
 * text and using the parent as root. inflate requires the parent, attaches the layout to it and
 * binds the parent; bind throws if tvTimeCancel cannot be found.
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

public final class ViewDestroyCancelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTimeCancel;

  private ViewDestroyCancelBinding(@NonNull View rootView, @NonNull TextView tvTimeCancel) {
    this.rootView = rootView;
    this.tvTimeCancel = tvTimeCancel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDestroyCancelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_destroy_cancel, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDestroyCancelBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the lookup and the missing-ID error
    // sit inline.
    int id = R.id.tvTimeCancel;
    TextView tvTimeCancel = rootView.findViewById(id);
    if (tvTimeCancel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewDestroyCancelBinding(rootView, tvTimeCancel);
  }
}
