/*
 * Gathers the LinearLayout root of the dialog_change_city layout and its three TextViews into one
 * object, so callers read them as fields instead of repeating lookups. Both inflate overloads end
 * in bind. bind searches the root once for each child id and then either builds the binding or
 * throws with the name of the first id it could not find. The object holds no other state.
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

public final class DialogChangeCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeCityContinue;

  @NonNull
  public final TextView changeCityTarget;

  @NonNull
  public final TextView changeCityTitle;

  private DialogChangeCityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changeCityContinue, @NonNull TextView changeCityTarget,
      @NonNull TextView changeCityTitle) {
    this.rootView = rootView;
    this.changeCityContinue = changeCityContinue;
    this.changeCityTarget = changeCityTarget;
    this.changeCityTitle = changeCityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to that
    // parent while still returning the inflated view itself. Inflating with true would return the
    // parent, which is the wrong view to hand to bind.
    View root = inflater.inflate(R.layout.dialog_change_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeCityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.changeCityContinue;
      TextView changeCityContinue = rootView.findViewById(id);
      if (changeCityContinue == null) {
        break missingId;
      }

      id = R.id.changeCityTarget;
      TextView changeCityTarget = rootView.findViewById(id);
      if (changeCityTarget == null) {
        break missingId;
      }

      id = R.id.changeCityTitle;
      TextView changeCityTitle = rootView.findViewById(id);
      if (changeCityTitle == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a LinearLayout, as the root of
      // dialog_change_city is; any other type makes bind throw ClassCastException.
      return new DialogChangeCityBinding((LinearLayout) rootView, changeCityContinue,
          changeCityTarget, changeCityTitle);
    }
    // Only a break reaches this line, so id still holds the lookup that failed. If
    // changeCityTarget is absent, for example, the message ends with its full resource name in
    // package:id/changeCityTarget form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
