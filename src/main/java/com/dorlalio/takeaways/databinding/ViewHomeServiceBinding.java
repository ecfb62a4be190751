/*
 * Binds the recycler, title text and title background image of the view_home_service layout to a
 * root view. Calling inflate attaches the layout's views into a supplied parent and binds that
 * parent, so getRoot then returns the caller's container. bind may also be called directly on any
 * view that contains the three ids. Lookups happen in a fixed order and the first missing one
 * aborts with an exception.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewHomeServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView homeServiceRecycler;

  @NonNull
  public final TextView homeServiceTitle;

  @NonNull
  public final ImageView homeServiceTitleBg;

  private ViewHomeServiceBinding(@NonNull View rootView,
      @NonNull RecyclerView homeServiceRecycler, @NonNull TextView homeServiceTitle,
      @NonNull ImageView homeServiceTitleBg) {
    this.rootView = rootView;
    this.homeServiceRecycler = homeServiceRecycler;
    this.homeServiceTitle = homeServiceTitle;
    this.homeServiceTitleBg = homeServiceTitleBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_service, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is searched first, so if both it and the title were missing the message would
      // name homeServiceRecycler only.
      id = R.id.homeServiceRecycler;
      RecyclerView homeServiceRecycler = rootView.findViewById(id);
      if (homeServiceRecycler == null) {
        break missingId;
      }

      id = R.id.homeServiceTitle;
      TextView homeServiceTitle = rootView.findViewById(id);
      if (homeServiceTitle == null) {
        break missingId;
      }

      id = R.id.homeServiceTitleBg;
      ImageView homeServiceTitleBg = rootView.findViewById(id);
      if (homeServiceTitleBg == null) {
        break missingId;
      }

      // Every view handed over here has been checked non-null, matching the NonNull annotations on
      // the fields.
      return new ViewHomeServiceBinding(rootView, homeServiceRecycler, homeServiceTitle,
          homeServiceTitleBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
