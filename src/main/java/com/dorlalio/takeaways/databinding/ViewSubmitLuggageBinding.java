/*
 * Gives typed access to a LinearLayout root and its three TextViews. inflate creates the root
 * detached, optionally adds it to a parent, and passes it to bind. bind finds the three ids in
 * order and throws naming the first one missing.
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

public final class ViewSubmitLuggageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConsignment;

  @NonNull
  public final TextView tvLuggageRule;

  @NonNull
  public final TextView tvPortable;

  private ViewSubmitLuggageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConsignment, @NonNull TextView tvLuggageRule,
      @NonNull TextView tvPortable) {
    this.rootView = rootView;
    this.tvConsignment = tvConsignment;
    this.tvLuggageRule = tvLuggageRule;
    this.tvPortable = tvPortable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitLuggageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and its layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitLuggageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the LayoutParams type here; addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_submit_luggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitLuggageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvConsignment;
      TextView tvConsignment = rootView.findViewById(id);
      if (tvConsignment == null) {
        break missingId;
      }

      // Reached only when tvConsignment was found; if tvLuggageRule is missing, id holds
      // R.id.tvLuggageRule at the break and tvPortable is never looked up.
      id = R.id.tvLuggageRule;
      TextView tvLuggageRule = rootView.findViewById(id);
      if (tvLuggageRule == null) {
        break missingId;
      }

      id = R.id.tvPortable;
      TextView tvPortable = rootView.findViewById(id);
      if (tvPortable == null) {
        break missingId;
      }

      return new ViewSubmitLuggageBinding((LinearLayout) rootView, tvConsignment, tvLuggageRule,
          tvPortable);
    }
    // getResourceName turns the int id into a package:id/name string so the NullPointerException
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
