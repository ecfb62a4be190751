/*
 * Binds a toolbar made of an area label, a scrolling location text, a message icon with a red
 * marker view, and a search layout, plus three views that may be absent. inflate puts the layout's
 * views into the required parent and binds from it, so the parent is the root. bind checks five
 * required views in order and throws naming the first one missing. The area layout, location icon
 * and divider are looked up without a check and stored as null when absent, so callers must
 * null-check those three fields.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.home.view_zh.HomeSearchLayout;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

import java.util.Objects;

public final class ViewTakeawayToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView takeawayToolbarArea;

  /**
   * Null when the inflated layout has no takeawayToolbarAreaLayout.
   */
  @Nullable
  public final LinearLayout takeawayToolbarAreaLayout;

  /**
   * Null when no takeawayToolbarLocation view is found under the root.
   */
  @Nullable
  public final ImageView takeawayToolbarLocation;

  @NonNull
  public final AutoScrollTextView takeawayToolbarLocationTxt;

  @NonNull
  public final ImageView takeawayToolbarMsg;

  @NonNull
  public final View takeawayToolbarMsgRed;

  @NonNull
  public final HomeSearchLayout takeawayToolbarSearch;

  /**
   * Declared as a TextView; null when no viewDivider is found.
   */
  @Nullable
  public final TextView viewDivider;

  private ViewTakeawayToolbarBinding(@NonNull View rootView,
      @NonNull TextView takeawayToolbarArea, @Nullable LinearLayout takeawayToolbarAreaLayout,
      @Nullable ImageView takeawayToolbarLocation,
      @NonNull AutoScrollTextView takeawayToolbarLocationTxt, @NonNull ImageView takeawayToolbarMsg,
      @NonNull View takeawayToolbarMsgRed, @NonNull HomeSearchLayout takeawayToolbarSearch,
      @Nullable TextView viewDivider) {
    this.rootView = rootView;
    this.takeawayToolbarArea = takeawayToolbarArea;
    this.takeawayToolbarAreaLayout = takeawayToolbarAreaLayout;
    this.takeawayToolbarLocation = takeawayToolbarLocation;
    this.takeawayToolbarLocationTxt = takeawayToolbarLocationTxt;
    this.takeawayToolbarMsg = takeawayToolbarMsg;
    this.takeawayToolbarMsgRed = takeawayToolbarMsgRed;
    this.takeawayToolbarSearch = takeawayToolbarSearch;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent attaches the views to it; bind below then searches the parent's
    // subtree.
    inflater.inflate(R.layout.view_takeaway_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required lookups set id first, while optional ones skip it, so id never names an optional
      // view in the error.
      id = R.id.takeawayToolbarArea;
      TextView takeawayToolbarArea = rootView.findViewById(id);
      if (takeawayToolbarArea == null) {
        break missingId;
      }

      // Optional views: not present in every layout variant
      LinearLayout takeawayToolbarAreaLayout = rootView.findViewById(R.id.takeawayToolbarAreaLayout);

      // As with the area layout, a null result here is kept rather than treated as an error.
      ImageView takeawayToolbarLocation = rootView.findViewById(R.id.takeawayToolbarLocation);

      id = R.id.takeawayToolbarLocationTxt;
      AutoScrollTextView takeawayToolbarLocationTxt = rootView.findViewById(id);
      if (takeawayToolbarLocationTxt == null) {
        break missingId;
      }

      id = R.id.takeawayToolbarMsg;
      ImageView takeawayToolbarMsg = rootView.findViewById(id);
      if (takeawayToolbarMsg == null) {
        break missingId;
      }

      id = R.id.takeawayToolbarMsgRed;
      View takeawayToolbarMsgRed = rootView.findViewById(id);
      if (takeawayToolbarMsgRed == null) {
        break missingId;
      }

      id = R.id.takeawayToolbarSearch;
      HomeSearchLayout takeawayToolbarSearch = rootView.findViewById(id);
      if (takeawayToolbarSearch == null) {
        break missingId;
      }

      // Fetched last, after all required views have passed; if it is absent, a binding is still
      // returned.
      TextView viewDivider = rootView.findViewById(R.id.viewDivider);

      return new ViewTakeawayToolbarBinding(rootView, takeawayToolbarArea,
          takeawayToolbarAreaLayout, takeawayToolbarLocation, takeawayToolbarLocationTxt,
          takeawayToolbarMsg, takeawayToolbarMsgRed, takeawayToolbarSearch, viewDivider);
    }
    // id holds the last required ID tried. For example, it is takeawayToolbarMsgRed if the area,
    // location text and message icon were found but the red marker was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
