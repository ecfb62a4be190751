/*
 * Binds the item_day2_list layout to two TextView fields plus viewRoot, which is the LinearLayout
 * root itself rather than a looked-up child. inflate builds the layout and calls bind; bind needs
 * tvDay and tvWeek to be present and throws on the first one that is absent.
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

public final class ItemDay2ListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvWeek;

  /**
   * Always the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout viewRoot;

  private ItemDay2ListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvWeek, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.tvWeek = tvWeek;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDay2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's own layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDay2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, not by the inflater, so parent must not be null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_day2_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDay2ListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only tvDay and tvWeek can trigger the missing-ID exit; viewRoot needs no lookup.
    missingId: {
      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root stands in for the view with the matching ID, so no findViewById call is made and
      // it cannot be missing.
      LinearLayout viewRoot = (LinearLayout) rootView;

      // The root is cast twice, once per parameter; a non-LinearLayout root fails at the first
      // cast, before this call.
      return new ItemDay2ListBinding((LinearLayout) rootView, tvDay, tvWeek, viewRoot);
    }
    // For example, if tvDay is missing, id is R.id.tvDay and tvWeek is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
