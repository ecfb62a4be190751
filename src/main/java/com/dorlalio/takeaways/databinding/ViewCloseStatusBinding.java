/*
 * Gives typed access to the view_close_status layout, whose LinearLayout root holds one required
 * text view, tvStatusTime. Both inflate overloads create a standalone root and pass it to bind,
 * which finds that text view and returns the holder. bind throws, naming the id, if the text view
 * is absent.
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

public final class ViewCloseStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStatusTime;

  private ViewCloseStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStatusTime) {
    this.rootView = rootView;
    this.tvStatusTime = tvStatusTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static ViewCloseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, it is added with
   * addView, so parent must then be non-null.
   */
  @NonNull
  public static ViewCloseStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_close_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCloseStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvStatusTime;
      TextView tvStatusTime = rootView.findViewById(id);
      if (tvStatusTime == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so bind must be given this layout's root and not
      // its parent or another view.
      return new ViewCloseStatusBinding((LinearLayout) rootView, tvStatusTime);
    }
    // Reached only if tvStatusTime was not found, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
