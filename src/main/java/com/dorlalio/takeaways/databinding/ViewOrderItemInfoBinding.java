/*
 * Connects the view_order_item_info layout to four TextView references held in one immutable
 * object. Either inflate overload builds the view tree and passes it to bind, which finds every
 * required child by id and then either builds the object or throws, naming the first id it could
 * not find.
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

public final class ViewOrderItemInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvFromCity;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToCity;

  private ViewOrderItemInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClassName,
      @NonNull TextView tvFromCity, @NonNull TextView tvTitle, @NonNull TextView tvToCity) {
    this.rootView = rootView;
    this.tvClassName = tvClassName;
    this.tvFromCity = tvFromCity;
    this.tvTitle = tvTitle;
    this.tvToCity = tvToCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment always off, so the inflater returns the layout's own top view, while
   * parent still supplies its layout parameters; the view is added to parent only when asked, and
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ViewOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_order_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderItemInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tvClassName;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tvFromCity;
      TextView tvFromCity = rootView.findViewById(id);
      if (tvFromCity == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToCity;
      TextView tvToCity = rootView.findViewById(id);
      if (tvToCity == null) {
        break missingId;
      }

      return new ViewOrderItemInfoBinding((LinearLayout) rootView, tvClassName, tvFromCity,
          tvTitle, tvToCity);
    }
    // Because id was set before each lookup, it still holds the failed one here; for example, if
    // both tvFromCity and tvTitle are absent, the lookup stops at tvFromCity and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
