/*
 * Binds the layout_empty_order layout, whose ConstraintLayout root is exposed twice: through
 * getRoot and through the orderEmpty field. The binding also holds an ImageView and a TextView
 * found by id. inflate creates the tree and passes its root to bind, which looks up no_network_img
 * and then no_network_view_tv and throws on the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutEmptyOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final TextView noNetworkViewTv;

  @NonNull
  public final ConstraintLayout orderEmpty;

  private LayoutEmptyOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noNetworkImg, @NonNull TextView noNetworkViewTv,
      @NonNull ConstraintLayout orderEmpty) {
    this.rootView = rootView;
    this.noNetworkImg = noNetworkImg;
    this.noNetworkViewTv = noNetworkViewTv;
    this.orderEmpty = orderEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get layout params; attaching, when requested, happens
    // separately, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.layout_empty_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_network_img;
      ImageView noNetworkImg = rootView.findViewById(id);
      if (noNetworkImg == null) {
        break missingId;
      }

      id = R.id.no_network_view_tv;
      TextView noNetworkViewTv = rootView.findViewById(id);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      // orderEmpty is not looked up by id. It is the root itself, so it cannot be missing, and the
      // same object is passed twice to the constructor.
      ConstraintLayout orderEmpty = (ConstraintLayout) rootView;

      return new LayoutEmptyOrderBinding((ConstraintLayout) rootView, noNetworkImg, noNetworkViewTv,
          orderEmpty);
    }
    // Reached only by a break; id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
