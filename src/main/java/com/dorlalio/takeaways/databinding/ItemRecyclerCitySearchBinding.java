/*
 * Binds item_recycler_city_search, a LinearLayout root around one CitySearchItemView found by id.
 * Both inflate overloads end in bind, which returns the wrapper when the view exists. Otherwise
 * bind throws a NullPointerException with the id's name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.pick.view.CitySearchItemView;

public final class ItemRecyclerCitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CitySearchItemView cityItemView;

  private ItemRecyclerCitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull CitySearchItemView cityItemView) {
    this.rootView = rootView;
    this.cityItemView = cityItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; a true attachToParent then calls addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recycler_city_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cityItemView;
      CitySearchItemView cityItemView = rootView.findViewById(id);
      if (cityItemView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, which throws if the layout's root has another type.
      return new ItemRecyclerCitySearchBinding((LinearLayout) rootView, cityItemView);
    }
    // Only the break path gets here, with id still set to R.id.cityItemView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
