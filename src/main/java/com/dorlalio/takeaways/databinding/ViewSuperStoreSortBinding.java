/*
 * Binds a sort bar layout containing a LinearLayout, two TextViews and a TabLayout. inflate adds
 * the layout's views into a required parent and binds against that parent, making it the root.
 * bind checks the four ids in declaration order and throws with the name of the first one that is
 * missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewSuperStoreSortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView sortDefault;

  @NonNull
  public final TextView sortPrice;

  @NonNull
  public final TabLayout sortTab;

  private ViewSuperStoreSortBinding(@NonNull View rootView, @NonNull LinearLayout bottomLayout,
      @NonNull TextView sortDefault, @NonNull TextView sortPrice, @NonNull TabLayout sortTab) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.sortDefault = sortDefault;
    this.sortPrice = sortPrice;
    this.sortTab = sortTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperStoreSortBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so null is rejected here before any views are inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the new views to parent, which is then handed to bind in
    // place of the returned view.
    inflater.inflate(R.layout.view_super_store_sort, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuperStoreSortBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks decides which id is reported. If sortDefault and sortTab are both
    // missing, the message names sortDefault.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.sortDefault;
      TextView sortDefault = rootView.findViewById(id);
      if (sortDefault == null) {
        break missingId;
      }

      id = R.id.sortPrice;
      TextView sortPrice = rootView.findViewById(id);
      if (sortPrice == null) {
        break missingId;
      }

      id = R.id.sortTab;
      // A view with this id that is not a TabLayout causes ClassCastException at this assignment,
      // not the missing-id error.
      TabLayout sortTab = rootView.findViewById(id);
      if (sortTab == null) {
        break missingId;
      }

      // Constructed only when all four lookups succeeded, so no field can be null.
      return new ViewSuperStoreSortBinding(rootView, bottomLayout, sortDefault, sortPrice, sortTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
