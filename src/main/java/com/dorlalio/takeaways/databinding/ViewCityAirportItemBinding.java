/*
 * Gives typed access to the four required child views of the view_city_airport_item layout: a
 * divider, an indicator image and two text views. inflate adds the layout's children directly into
 * the caller's parent, and bind looks them up under that parent in a fixed order. bind throws,
 * naming the first id it does not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewCityAirportItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  private ViewCityAirportItemBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView ivIndicator, @NonNull TextView tvTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivIndicator = ivIndicator;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a standalone inflate, this needs a real parent. The two-argument inflate attaches the
   * children to it, and the parent itself becomes the binding's root.
   */
  @NonNull
  public static ViewCityAirportItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_city_airport_item, parent);
    return bind(parent);
  }

  /**
   * Accepts any View as root with no cast, so it also works on a parent that holds other views.
   * The lookups then run over that parent's whole subtree.
   */
  @NonNull
  public static ViewCityAirportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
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

      return new ViewCityAirportItemBinding(rootView, divider, ivIndicator, tvTag, tvTitle);
    }
    // Converts the last attempted id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
