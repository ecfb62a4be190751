/*
 * Wraps the custom_no_network_view layout: a RelativeLayout root with an image, a retry TextView
 * and a message TextView. The root is exposed both through getRoot and as customNoNetwork. The
 * inflate overloads create the view without attaching it and delegate to bind. bind casts the
 * root, then resolves the three children one after another and stops at the first missing one.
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

public final class CustomNoNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned the cast root in bind, so it and rootView always point to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout customNoNetwork;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final TextView noNetworkRetryView;

  @NonNull
  public final TextView noNetworkViewTv;

  private CustomNoNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customNoNetwork, @NonNull ImageView noNetworkImg,
      @NonNull TextView noNetworkRetryView, @NonNull TextView noNetworkViewTv) {
    this.rootView = rootView;
    this.customNoNetwork = customNoNetwork;
    this.noNetworkImg = noNetworkImg;
    this.noNetworkRetryView = noNetworkRetryView;
    this.noNetworkViewTv = noNetworkViewTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomNoNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters. A true
    // attachToParent then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.custom_no_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes first, so a root that is not a RelativeLayout throws ClassCastException before
   * any child is searched.
   */
  @NonNull
  public static CustomNoNetworkViewBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    RelativeLayout customNoNetwork = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Children are searched in field order: no_network_img, then no_network_retry_view, then
      // no_network_view_tv. Only the first one that is missing is reported.
      id = R.id.no_network_img;
      ImageView noNetworkImg = rootView.findViewById(id);
      if (noNetworkImg == null) {
        break missingId;
      }

      id = R.id.no_network_retry_view;
      TextView noNetworkRetryView = rootView.findViewById(id);
      if (noNetworkRetryView == null) {
        break missingId;
      }

      // The id no_network_view_tv is also looked up by CustomErrorViewBinding, and each binding
      // searches only under its own root.
      id = R.id.no_network_view_tv;
      TextView noNetworkViewTv = rootView.findViewById(id);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      // The root is passed both as rootView and as customNoNetwork, so the two references share
      // one view.
      return new CustomNoNetworkViewBinding((RelativeLayout) rootView, customNoNetwork,
          noNetworkImg, noNetworkRetryView, noNetworkViewTv);
    }
    // Only a break reaches this point. The message carries the resource name of the id that
    // failed, which uses the layout's underscore form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
