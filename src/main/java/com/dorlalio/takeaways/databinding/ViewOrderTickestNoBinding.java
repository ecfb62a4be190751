/*
 * Gives typed, final references to the named child views of the view_order_tickest_no layout. Both
 * inflate overloads create the layout and pass its root to bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up each child in a fixed order and either builds the holder
 * or throws, so a returned instance never has a null field.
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

public final class ViewOrderTickestNoBinding implements ViewBinding {
  /**
   * The view that was handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout ticketsNoLayout;

  @NonNull
  public final TextView tvTicketsNo;

  private ViewOrderTickestNoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout ticketsNoLayout,
      @NonNull TextView tvTicketsNo) {
    this.rootView = rootView;
    this.nameLayout = nameLayout;
    this.ticketsNoLayout = ticketsNoLayout;
    this.tvTicketsNo = tvTicketsNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderTickestNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container and
    // stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderTickestNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters and never attaches the view itself;
    // attaching is done by hand below, so a true attachToParent needs a non-null parent or addView
    // fails.
    View root = inflater.inflate(R.layout.view_order_tickest_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderTickestNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.nameLayout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.ticketsNoLayout;
      LinearLayout ticketsNoLayout = rootView.findViewById(id);
      if (ticketsNoLayout == null) {
        break missingId;
      }

      id = R.id.tvTicketsNo;
      TextView tvTicketsNo = rootView.findViewById(id);
      if (tvTicketsNo == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, otherwise a ClassCastException is thrown here.
      return new ViewOrderTickestNoBinding((LinearLayout) rootView, nameLayout, ticketsNoLayout,
          tvTicketsNo);
    }
    // id still holds the lookup that failed, e.g. R.id.ticketsNoLayout when only that view is
    // absent, and getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
