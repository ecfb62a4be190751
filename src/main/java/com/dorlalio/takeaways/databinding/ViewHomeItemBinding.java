/*
 * Binds the single rounded image view of the view_home_item layout, exposed as homeItemImg, to a
 * root view; inflate attaches the layout's contents into a parent and then binds that parent,
 * while bind works on any view that already holds them.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewHomeItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView homeItemImg;

  private ViewHomeItemBinding(@NonNull View rootView, @NonNull RoundedImageView homeItemImg) {
    this.rootView = rootView;
    this.homeItemImg = homeItemImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RoundedImageView homeItemImg = rootView.findViewById(R.id.homeItemImg);
      if (homeItemImg == null) {
        // The id is set only on this failure branch because there is one required view; it feeds
        // the resource-name lookup that names the missing view in the thrown exception.
        id = R.id.homeItemImg;
        break missingId;
      }
      return new ViewHomeItemBinding(rootView, homeItemImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
