/*
 * Gives typed access to the two TextViews of R.layout.view_header_no_flight, both required.
 * inflate attaches the layout to a caller's parent and binds that parent; bind throws with the
 * resource name of the first view it cannot find.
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

public final class ViewHeaderNoFlightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after both views are found.
   */
  private ViewHeaderNoFlightBinding(@NonNull View rootView, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderNoFlightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent both receives the layout and becomes the root searched by bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_header_no_flight, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderNoFlightBinding bind(@NonNull View rootView) {
    int id;
    // A missing tvTip breaks out at once, so tvTitle is looked up only when tvTip exists.
    missingId: {
      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(R.id.tvTip);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Both lookups succeeded here.
      return new ViewHeaderNoFlightBinding(rootView, tvTip, tvTitle);
    }
    // The message carries the id's resource name, for example one ending in ":id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
