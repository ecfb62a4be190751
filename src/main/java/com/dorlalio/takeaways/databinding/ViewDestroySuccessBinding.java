/*
 * Binds the single time text of a layout inflated straight into a caller's parent, so the parent
 * is the root. inflate checks the parent, attaches the layout and binds the parent; bind throws
 * naming tvTime if it cannot be found.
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

public final class ViewDestroySuccessBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTime;

  private ViewDestroySuccessBinding(@NonNull View rootView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDestroySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_destroy_success, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDestroySuccessBinding bind(@NonNull View rootView) {
    int id = R.id.tvTime;
    // Since rootView is the parent, a tvTime already present among the parent's other children
    // would satisfy this lookup too.
    TextView tvTime = rootView.findViewById(id);
    if (tvTime == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewDestroySuccessBinding(rootView, tvTime);
  }
}
