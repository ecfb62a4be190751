/*
 * Binds the frame container, title text and rounded background image of the view_home_life_service
 * layout to a root view. inflate attaches the layout into the given parent and binds that parent,
 * so the parent becomes the root returned by getRoot. bind looks up the three required ids in a
 * fixed order and fails fast on the first one absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewHomeLifeServiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout homeServiceContainer;

  @NonNull
  public final TextView homeServiceTitle;

  @NonNull
  public final RoundedImageView ivBg;

  private ViewHomeLifeServiceBinding(@NonNull View rootView,
      @NonNull FrameLayout homeServiceContainer, @NonNull TextView homeServiceTitle,
      @NonNull RoundedImageView ivBg) {
    this.rootView = rootView;
    this.homeServiceContainer = homeServiceContainer;
    this.homeServiceTitle = homeServiceTitle;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLifeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_life_service, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeLifeServiceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id in id, so after a break out of the labelled block the
      // exception reports exactly the view that was not found; for example, a missing ivBg leaves
      // id holding R.id.ivBg.
      id = R.id.homeServiceContainer;
      FrameLayout homeServiceContainer = rootView.findViewById(id);
      if (homeServiceContainer == null) {
        break missingId;
      }

      id = R.id.homeServiceTitle;
      TextView homeServiceTitle = rootView.findViewById(id);
      if (homeServiceTitle == null) {
        break missingId;
      }

      id = R.id.ivBg;
      RoundedImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      return new ViewHomeLifeServiceBinding(rootView, homeServiceContainer,
          homeServiceTitle, ivBg);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
