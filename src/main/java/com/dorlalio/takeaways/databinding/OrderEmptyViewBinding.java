/*
 * Binds the empty-order view: a root LinearLayout plus a retry text. orderEmpty is the root itself
 * cast to LinearLayout, so getRoot and orderEmpty return the same object, and only the retry text
 * is looked up by ID.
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

public final class OrderEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRetryView;

  @NonNull
  public final LinearLayout orderEmpty;

  private OrderEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRetryView, @NonNull LinearLayout orderEmpty) {
    this.rootView = rootView;
    this.emptyRetryView = emptyRetryView;
    this.orderEmpty = orderEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.order_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderEmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one lookup that can fail; the resource is empty_retry_view while the field is
      // emptyRetryView.
      id = R.id.empty_retry_view;
      TextView emptyRetryView = rootView.findViewById(id);
      if (emptyRetryView == null) {
        break missingId;
      }

      // Not a lookup: the root is reused as orderEmpty, so a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout orderEmpty = (LinearLayout) rootView;

      return new OrderEmptyViewBinding((LinearLayout) rootView, emptyRetryView, orderEmpty);
    }
    // Only the retry text ID can reach this line, so the message always names empty_retry_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
