/*
 * Binds the view_takeaway_activity layout, whose root must be a LinearLayout, to its image layout
 * and title text. Both inflate forms end in bind, which finds the two required views by ID and
 * throws, naming the first one missing. The binding keeps only these view references and holds no
 * other state.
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

public final class ViewTakeawayActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addImageLayout;

  @NonNull
  public final TextView tvActivityTitle;

  private ViewTakeawayActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addImageLayout, @NonNull TextView tvActivityTitle) {
    this.rootView = rootView;
    this.addImageLayout = addImageLayout;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakeawayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, because the parent only supplies layout
    // params and the addView below does the attaching. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_takeaway_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTakeawayActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addImageLayout;
      LinearLayout addImageLayout = rootView.findViewById(id);
      if (addImageLayout == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ViewTakeawayActivityBinding((LinearLayout) rootView, addImageLayout,
          tvActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
