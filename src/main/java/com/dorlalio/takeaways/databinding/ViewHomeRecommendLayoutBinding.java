/*
 * Binds the arrow text, rounded background image and recycler list of the
 * view_home_recommend_layout layout to a root view. inflate adds the layout's contents into a
 * supplied parent and binds that parent, so the binding's root is the caller's own container
 * rather than a fresh view. bind resolves the three required ids one by one and either returns a
 * complete binding or throws naming the first id it could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewHomeRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView homeRecommendArrow;

  @NonNull
  public final RoundedImageView homeRecommendBg;

  @NonNull
  public final RecyclerView homeRecommendList;

  private ViewHomeRecommendLayoutBinding(@NonNull View rootView,
      @NonNull TextView homeRecommendArrow, @NonNull RoundedImageView homeRecommendBg,
      @NonNull RecyclerView homeRecommendList) {
    this.rootView = rootView;
    this.homeRecommendArrow = homeRecommendArrow;
    this.homeRecommendBg = homeRecommendBg;
    this.homeRecommendList = homeRecommendList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_recommend_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeRecommendLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; if homeRecommendBg were absent, id would hold
      // R.id.homeRecommendBg at the break and the list would never be searched.
      id = R.id.homeRecommendArrow;
      TextView homeRecommendArrow = rootView.findViewById(id);
      if (homeRecommendArrow == null) {
        break missingId;
      }

      id = R.id.homeRecommendBg;
      RoundedImageView homeRecommendBg = rootView.findViewById(id);
      if (homeRecommendBg == null) {
        break missingId;
      }

      id = R.id.homeRecommendList;
      RecyclerView homeRecommendList = rootView.findViewById(id);
      if (homeRecommendList == null) {
        break missingId;
      }

      return new ViewHomeRecommendLayoutBinding(rootView, homeRecommendArrow,
          homeRecommendBg, homeRecommendList);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
