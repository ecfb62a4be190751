/*
 * Binds a three-slot marketing layout of three RoundedImageViews and three ConstraintLayouts, all
 * required. inflate adds the view_takeaway_marketing2 content to the caller's parent and binds
 * against that parent, so getRoot() returns the parent. bind checks the six IDs, images first and
 * then layouts, each in 1-2-3 order, and throws on the first one missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewTakeawayMarketing2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The image and layout fields are separate references. bind does not check that an image sits
   * inside the layout with the same number.
   */
  @NonNull
  public final RoundedImageView takeawayMarketing2Image1;

  @NonNull
  public final RoundedImageView takeawayMarketing2Image2;

  @NonNull
  public final RoundedImageView takeawayMarketing2Image3;

  @NonNull
  public final ConstraintLayout takeawayMarketing2Layout1;

  @NonNull
  public final ConstraintLayout takeawayMarketing2Layout2;

  @NonNull
  public final ConstraintLayout takeawayMarketing2Layout3;

  private ViewTakeawayMarketing2Binding(@NonNull View rootView,
      @NonNull RoundedImageView takeawayMarketing2Image1,
      @NonNull RoundedImageView takeawayMarketing2Image2,
      @NonNull RoundedImageView takeawayMarketing2Image3,
      @NonNull ConstraintLayout takeawayMarketing2Layout1,
      @NonNull ConstraintLayout takeawayMarketing2Layout2,
      @NonNull ConstraintLayout takeawayMarketing2Layout3) {
    this.rootView = rootView;
    this.takeawayMarketing2Image1 = takeawayMarketing2Image1;
    this.takeawayMarketing2Image2 = takeawayMarketing2Image2;
    this.takeawayMarketing2Image3 = takeawayMarketing2Image3;
    this.takeawayMarketing2Layout1 = takeawayMarketing2Layout1;
    this.takeawayMarketing2Layout2 = takeawayMarketing2Layout2;
    this.takeawayMarketing2Layout3 = takeawayMarketing2Layout3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayMarketing2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflate, since the parent is both the target of inflation
    // and the root of the binding.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_takeaway_marketing2, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawayMarketing2Binding bind(@NonNull View rootView) {
    int id;
    // Check order decides the message when several views are missing. For example, with Image2 and
    // Layout1 both absent, the break comes at Image2, so the exception names
    // takeawayMarketing2Image2.
    missingId: {
      id = R.id.takeawayMarketing2Image1;
      RoundedImageView takeawayMarketing2Image1 = rootView.findViewById(id);
      if (takeawayMarketing2Image1 == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2Image2;
      RoundedImageView takeawayMarketing2Image2 = rootView.findViewById(id);
      if (takeawayMarketing2Image2 == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2Image3;
      RoundedImageView takeawayMarketing2Image3 = rootView.findViewById(id);
      if (takeawayMarketing2Image3 == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2Layout1;
      ConstraintLayout takeawayMarketing2Layout1 = rootView.findViewById(id);
      if (takeawayMarketing2Layout1 == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2Layout2;
      ConstraintLayout takeawayMarketing2Layout2 = rootView.findViewById(id);
      if (takeawayMarketing2Layout2 == null) {
        break missingId;
      }

      id = R.id.takeawayMarketing2Layout3;
      ConstraintLayout takeawayMarketing2Layout3 = rootView.findViewById(id);
      if (takeawayMarketing2Layout3 == null) {
        break missingId;
      }

      // All six locals are non-null here. Same-typed arguments in swapped positions would still
      // compile, so keep this order in step with the constructor.
      return new ViewTakeawayMarketing2Binding(rootView, takeawayMarketing2Image1,
          takeawayMarketing2Image2, takeawayMarketing2Image3, takeawayMarketing2Layout1,
          takeawayMarketing2Layout2, takeawayMarketing2Layout3);
    }
    // getResourceName maps the saved int ID back to its resource name for the message. It is only
    // reached through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
