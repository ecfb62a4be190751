/*
 * Maps the item_city_search_item layout onto five typed fields under a LinearLayout root, for use
 * wherever that layout is inflated or already shown. inflate builds the views and passes the root
 * to bind, and bind resolves the children in declaration order. If any child ID cannot be found,
 * bind throws a NullPointerException naming the first absent one, so a partly built binding is
 * never returned.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemCitySearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout llAirContainer;

  /**
   * A RelativeLayout in the layout; the lookup below assigns it to that type.
   */
  @NonNull
  public final RelativeLayout llCity;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes only views that were found.
   */
  private ItemCitySearchItemBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull LinearLayout llAirContainer, @NonNull RelativeLayout llCity, @NonNull TextView tvTag,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.llAirContainer = llAirContainer;
    this.llCity = llCity;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCitySearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so layout attributes on the root element take effect only
    // once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true, the root is added below, and
    // parent must not be null then.
    View root = inflater.inflate(R.layout.item_city_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCitySearchItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first records its ID in id, which is what makes the exception after this block
    // name the right view.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.llAirContainer;
      LinearLayout llAirContainer = rootView.findViewById(id);
      if (llAirContainer == null) {
        break missingId;
      }

      id = R.id.llCity;
      RelativeLayout llCity = rootView.findViewById(id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the cast requires the root to be a LinearLayout.
      return new ItemCitySearchItemBinding((LinearLayout) rootView, divider1, llAirContainer,
          llCity, tvTag, tvTitle);
    }
    // Reports only the first missing ID in lookup order. For example, if divider1 is absent, the
    // other four are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
