/*
 * Gives typed, non-null access to five views of a layout that is inflated straight into a
 * caller-supplied parent: an ImageView, a LinearLayout and three TextViews. inflate adds the
 * layout's children to the parent and then runs bind on that same parent, which becomes the root
 * of the binding. bind looks the five IDs up in a fixed order and stops at the first that is
 * absent. It can also be called alone on a view whose subtree already holds all five IDs.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewCartBagInsertBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the parent that was passed in, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final TextView tvBagNum;

  @NonNull
  public final TextView tvBagSelectTips;

  @NonNull
  public final TextView tvInsert;

  private ViewCartBagInsertBinding(@NonNull View rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout selectLayout, @NonNull TextView tvBagNum,
      @NonNull TextView tvBagSelectTips, @NonNull TextView tvInsert) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.selectLayout = selectLayout;
    this.tvBagNum = tvBagNum;
    this.tvBagSelectTips = tvBagSelectTips;
    this.tvInsert = tvInsert;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartBagInsertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's children are attached into it and then found from
    // it; a null parent fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_cart_bag_insert, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCartBagInsertBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      LinearLayout selectLayout = rootView.findViewById(id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.tvBagNum;
      TextView tvBagNum = rootView.findViewById(id);
      if (tvBagNum == null) {
        break missingId;
      }

      id = R.id.tvBagSelectTips;
      TextView tvBagSelectTips = rootView.findViewById(id);
      if (tvBagSelectTips == null) {
        break missingId;
      }

      id = R.id.tvInsert;
      TextView tvInsert = rootView.findViewById(id);
      if (tvInsert == null) {
        break missingId;
      }

      return new ViewCartBagInsertBinding(rootView, ivSelect, selectLayout, tvBagNum,
          tvBagSelectTips, tvInsert);
    }
    // Reached only through a break, so id names the first missing view in lookup order; with
    // ivSelect, selectLayout and tvBagNum present but tvBagSelectTips and tvInsert both absent,
    // the message names tvBagSelectTips, because the search stops before tvInsert is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
