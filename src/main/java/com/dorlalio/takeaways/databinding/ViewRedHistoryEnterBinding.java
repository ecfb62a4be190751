/*
 * Binds the four required child views of R.layout.view_red_history_enter, whose root is a
 * LinearLayout, into one object. Both inflate methods build the tree without attaching it, add it
 * to the parent only when asked, and then call bind. bind looks up line, statusHintContent,
 * tvHistory and tvRule in that order and throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class ViewRedHistoryEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under R.id.line satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView statusHintContent;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRule;

  private ViewRedHistoryEnterBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView statusHintContent, @NonNull TextView tvHistory, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.line = line;
    this.statusHintContent = statusHintContent;
    this.tvHistory = tvHistory;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedHistoryEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedHistoryEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_red_history_enter, parent, false);
    // A true flag with a null parent calls addView on null, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedHistoryEnterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Looked up as R.id.status_hint_content but stored as statusHintContent, so searching for
      // the field name will not find the layout ID.
      id = R.id.status_hint_content;
      TextView statusHintContent = rootView.findViewById(id);
      if (statusHintContent == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvRule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      return new ViewRedHistoryEnterBinding((LinearLayout) rootView, line, statusHintContent,
          tvHistory, tvRule);
    }
    // The integer ID still held in id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
