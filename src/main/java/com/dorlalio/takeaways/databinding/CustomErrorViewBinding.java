/*
 * Wraps the custom_error_view layout: a RelativeLayout root holding a retry TextView, an icon
 * ImageView and a no_network_view_tv TextView. The root is exposed again as customError. The
 * inflate overloads build the view and pass it to bind. bind casts the root, then resolves the
 * children in declaration order and throws on the first one that is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class CustomErrorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the cast root in bind, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout customError;

  @NonNull
  public final TextView errorRetryView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView noNetworkViewTv;

  private CustomErrorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customError, @NonNull TextView errorRetryView,
      @NonNull ImageView icon, @NonNull TextView noNetworkViewTv) {
    this.rootView = rootView;
    this.customError = customError;
    this.errorRetryView = errorRetryView;
    this.icon = icon;
    this.noNetworkViewTv = noNetworkViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent only supplying layout parameters.
    // attachToParent true relies on a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.custom_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout. The cast runs before the lookups, so a wrong root type
   * throws ClassCastException rather than reaching the missing-view path.
   */
  @NonNull
  public static CustomErrorViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    RelativeLayout customError = (RelativeLayout) rootView;

    int id;
    missingId: {
      // The layout ids use underscores while the fields use camel case. A failure here is reported
      // with the resource name containing error_retry_view, not the field name errorRetryView.
      id = R.id.error_retry_view;
      TextView errorRetryView = rootView.findViewById(id);
      if (errorRetryView == null) {
        break missingId;
      }

      // This lookup runs only after error_retry_view was found, so a layout missing both views
      // reports only error_retry_view.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.no_network_view_tv;
      TextView noNetworkViewTv = rootView.findViewById(id);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      return new CustomErrorViewBinding((RelativeLayout) rootView, customError, errorRetryView,
          icon, noNetworkViewTv);
    }
    // The id variable holds whichever of the three lookups failed; it is resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
