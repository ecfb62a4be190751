/*
 * Gives direct, typed access to six named views of the view_order_tickets_info layout, among them
 * a plain View called line and a LinearLayout called payTypeLayout. Every creation path ends in
 * bind, which checks the children in the order line, payTypeLayout, tvCopy, tvOrderNo,
 * tvOrderTime, tvPayType and stops at the first one that is absent. The holder keeps the
 * LinearLayout root for getRoot and does not change once built.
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

public final class ViewOrderTicketsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout payTypeLayout;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayType;

  private ViewOrderTicketsInfoBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull LinearLayout payTypeLayout, @NonNull TextView tvCopy, @NonNull TextView tvOrderNo,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.line = line;
    this.payTypeLayout = payTypeLayout;
    this.tvCopy = tvCopy;
    this.tvOrderNo = tvOrderNo;
    this.tvOrderTime = tvOrderTime;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTicketsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the result is detached and its root layout attributes get no
    // container-specific parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTicketsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by an explicit addView after inflation rather than by the
    // inflater, so bind always receives the layout's own root and never parent.
    View root = inflater.inflate(R.layout.view_order_tickets_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTicketsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      // line is only needed as a View, so any view type carrying this id is accepted.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.payTypeLayout;
      // findViewById searches rootView and all its descendants and its result is typed by the
      // variable it is assigned to, so a view with this id of another class fails with a
      // ClassCastException.
      LinearLayout payTypeLayout = rootView.findViewById(id);
      if (payTypeLayout == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvOrderNo;
      TextView tvOrderNo = rootView.findViewById(id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = rootView.findViewById(id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tvPayType;
      TextView tvPayType = rootView.findViewById(id);
      if (tvPayType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every child has been found.
      return new ViewOrderTicketsInfoBinding((LinearLayout) rootView, line, payTypeLayout, tvCopy,
          tvOrderNo, tvOrderTime, tvPayType);
    }
    // Example: if tvOrderTime is missing, the first four lookups pass, id is left at
    // R.id.tvOrderTime, tvPayType is never looked up, and the exception names tvOrderTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
