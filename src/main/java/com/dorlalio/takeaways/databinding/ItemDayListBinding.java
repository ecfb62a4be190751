/*
 * Gives typed access to the item_day_list layout: three TextViews, a ConstraintLayout container
 * and viewRoot, which is the FrameLayout root itself. inflate creates the layout and passes its
 * root to bind. bind looks up the four children in order and throws, naming the ID, at the first
 * one missing; viewRoot is never looked up, so it cannot be missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemDayListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvExtra2;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * The same instance as rootView; both are set from the one cast root in bind.
   */
  @NonNull
  public final FrameLayout viewRoot;

  /**
   * Private, so bind is the only way in, and every argument it passes is non-null.
   */
  private ItemDayListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvExtra, @NonNull TextView tvExtra2,
      @NonNull ConstraintLayout viewContainer, @NonNull FrameLayout viewRoot) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvExtra = tvExtra;
    this.tvExtra2 = tvExtra2;
    this.viewContainer = viewContainer;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params without attaching; the add below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_day_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the four lookups sets id first, so a break carries the ID of the view that was not
    // found.
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvExtra;
      TextView tvExtra = rootView.findViewById(id);
      if (tvExtra == null) {
        break missingId;
      }

      id = R.id.tvExtra2;
      TextView tvExtra2 = rootView.findViewById(id);
      if (tvExtra2 == null) {
        break missingId;
      }

      // Checked last among the lookups, so it is reported only when tvDay, tvExtra and tvExtra2
      // were all found.
      id = R.id.viewContainer;
      ConstraintLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root doubles as viewRoot instead of being found by ID; if the root is not a
      // FrameLayout, this cast throws ClassCastException.
      FrameLayout viewRoot = (FrameLayout) rootView;

      return new ItemDayListBinding((FrameLayout) rootView, tvDay, tvExtra, tvExtra2,
          viewContainer, viewRoot);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // named without decoding the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
