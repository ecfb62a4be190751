/*
 * Inflates or binds the dialog_location_tips_first_enter layout, a LinearLayout root with two
 * TextViews exposed as final fields. Both inflate overloads reach bind. bind verifies both IDs and
 * either builds the holder or throws NullPointerException carrying the missing view's resource
 * name.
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

public final class DialogLocationTipsFirstEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationTipsFirstEnterChooseCity;

  @NonNull
  public final TextView locationTipsFirstEnterOpen;

  private DialogLocationTipsFirstEnterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationTipsFirstEnterChooseCity,
      @NonNull TextView locationTipsFirstEnterOpen) {
    this.rootView = rootView;
    this.locationTipsFirstEnterChooseCity = locationTipsFirstEnterChooseCity;
    this.locationTipsFirstEnterOpen = locationTipsFirstEnterOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationTipsFirstEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationTipsFirstEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_location_tips_first_enter, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws. Passing false leaves
    // the root unattached for the caller to place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationTipsFirstEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // locationTipsFirstEnterChooseCity is checked before locationTipsFirstEnterOpen, so when
      // both are absent the message names locationTipsFirstEnterChooseCity.
      id = R.id.locationTipsFirstEnterChooseCity;
      TextView locationTipsFirstEnterChooseCity = (TextView) rootView.findViewById(id);
      if (locationTipsFirstEnterChooseCity == null) {
        break missingId;
      }

      id = R.id.locationTipsFirstEnterOpen;
      TextView locationTipsFirstEnterOpen = (TextView) rootView.findViewById(id);
      if (locationTipsFirstEnterOpen == null) {
        break missingId;
      }

      return new DialogLocationTipsFirstEnterBinding((LinearLayout) rootView,
          locationTipsFirstEnterChooseCity, locationTipsFirstEnterOpen);
    }
    // id still holds the value from the lookup that failed, because each assignment to id happens
    // before its null check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
