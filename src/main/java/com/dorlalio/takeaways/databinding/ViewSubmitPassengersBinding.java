/*
 * Binds the passengers section: a content LinearLayout, an edit text view and a
 * SubmitTopPassengerView, all under a LinearLayout root. Both inflate overloads create the layout
 * standalone and call bind on it; the one-argument overload passes no parent and never attaches.
 * bind finds each view by ID in order, casts the root to LinearLayout, and throws with the name of
 * the first ID it cannot find.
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
import com.dorlalio.takeaways.module.tickets.submit.view.SubmitTopPassengerView;

public final class ViewSubmitPassengersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView editPassengers;

  @NonNull
  public final SubmitTopPassengerView topPassengerView;

  private ViewSubmitPassengersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView editPassengers,
      @NonNull SubmitTopPassengerView topPassengerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.editPassengers = editPassengers;
    this.topPassengerView = topPassengerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitPassengersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   * Inflating with attachToRoot false still lets parent supply layout parameters for the new root.
   */
  @NonNull
  public static ViewSubmitPassengersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_submit_passengers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitPassengersBinding bind(@NonNull View rootView) {
    // Set before each search so that, after a break, the thrown message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editPassengers;
      TextView editPassengers = rootView.findViewById(id);
      if (editPassengers == null) {
        break missingId;
      }

      id = R.id.topPassengerView;
      SubmitTopPassengerView topPassengerView = rootView.findViewById(id);
      if (topPassengerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, which is how getRoot can
      // return that type.
      return new ViewSubmitPassengersBinding((LinearLayout) rootView, contentLayout, editPassengers,
          topPassengerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
