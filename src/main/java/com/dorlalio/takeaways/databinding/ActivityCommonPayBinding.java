/*
 * Binds the common pay layout: a root LinearLayout holding a PayChannelView and three TextViews.
 * Inflation and binding share one path, and bind either returns a binding whose four fields are
 * all non-null or throws NullPointerException naming the first id it could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.pay.view.PayChannelView;

public final class ActivityCommonPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the app's PayChannelView class, so the layout must declare that class or a subclass under
   * this id.
   */
  @NonNull
  public final PayChannelView onLinePayChannel;

  @NonNull
  public final TextView onLinePayConfirm;

  @NonNull
  public final TextView onLinePayPrice;

  @NonNull
  public final TextView onLinePayTitle;

  private ActivityCommonPayBinding(@NonNull LinearLayout rootView,
      @NonNull PayChannelView onLinePayChannel, @NonNull TextView onLinePayConfirm,
      @NonNull TextView onLinePayPrice, @NonNull TextView onLinePayTitle) {
    this.rootView = rootView;
    this.onLinePayChannel = onLinePayChannel;
    this.onLinePayConfirm = onLinePayConfirm;
    this.onLinePayPrice = onLinePayPrice;
    this.onLinePayTitle = onLinePayTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_common_pay, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonPayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. For example, if onLinePayPrice is absent, the first two
    // succeed, id is left as R.id.onLinePayPrice, and onLinePayTitle is never looked up.
    missingId: {
      id = R.id.onLinePayChannel;
      PayChannelView onLinePayChannel = rootView.findViewById(id);
      if (onLinePayChannel == null) {
        break missingId;
      }

      id = R.id.onLinePayConfirm;
      TextView onLinePayConfirm = rootView.findViewById(id);
      if (onLinePayConfirm == null) {
        break missingId;
      }

      id = R.id.onLinePayPrice;
      TextView onLinePayPrice = rootView.findViewById(id);
      if (onLinePayPrice == null) {
        break missingId;
      }

      id = R.id.onLinePayTitle;
      TextView onLinePayTitle = rootView.findViewById(id);
      if (onLinePayTitle == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their order must match the constructor's
      // parameters; a swap would compile and silently misassign fields.
      return new ActivityCommonPayBinding((LinearLayout) rootView, onLinePayChannel,
          onLinePayConfirm, onLinePayPrice, onLinePayTitle);
    }
    // id holds the failed lookup's id, which getResourceName turns into a package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
