/*
 * Binds the over-time section of the submit-order screen: a rule icon, a status row and two text
 * views. inflate adds the layout's views directly into the required parent and binds that parent,
 * so getRoot returns the caller's own container. bind looks the four views up by ID and throws
 * with the resource name of the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewSubmitOrderOverTimeBinding implements ViewBinding {
  /**
   * Declared as plain View because it is whatever bind received; after inflate that is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView tvOverTimeRule;

  @NonNull
  public final TextView tvOverTimeStatus;

  private ViewSubmitOrderOverTimeBinding(@NonNull View rootView, @NonNull ImageView ivRule,
      @NonNull LinearLayout statusLayout, @NonNull TextView tvOverTimeRule,
      @NonNull TextView tvOverTimeStatus) {
    this.rootView = rootView;
    this.ivRule = ivRule;
    this.statusLayout = statusLayout;
    this.tvOverTimeRule = tvOverTimeRule;
    this.tvOverTimeStatus = tvOverTimeStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitOrderOverTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here: the layout is attached to it immediately, and it then serves as
    // the binding's root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_submit_order_over_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSubmitOrderOverTimeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; after a break it still names the view that came back
    // null, which is what the throw reports.
    int id;
    missingId: {
      id = R.id.ivRule;
      ImageView ivRule = rootView.findViewById(id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tvOverTimeRule;
      TextView tvOverTimeRule = rootView.findViewById(id);
      if (tvOverTimeRule == null) {
        break missingId;
      }

      id = R.id.tvOverTimeStatus;
      TextView tvOverTimeStatus = rootView.findViewById(id);
      if (tvOverTimeStatus == null) {
        break missingId;
      }

      return new ViewSubmitOrderOverTimeBinding(rootView, ivRule, statusLayout, tvOverTimeRule,
          tvOverTimeStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
