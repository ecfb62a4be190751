/*
 * Binds three rounded images and three constraint layouts of the view_home_special_area layout to
 * a root view, giving each numbered slot from one to three an image field and a layout field.
 * inflate attaches the layout into a supplied parent and binds that parent, so the parent is the
 * root that getRoot returns. bind searches the six required ids one after another and builds the
 * binding only after every one is found; otherwise it throws with the name of the first missing
 * id.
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

public final class ViewHomeSpecialAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoundedImageView homeSpecialAreaImage1;

  @NonNull
  public final RoundedImageView homeSpecialAreaImage2;

  @NonNull
  public final RoundedImageView homeSpecialAreaImage3;

  @NonNull
  public final ConstraintLayout homeSpecialAreaLayout1;

  @NonNull
  public final ConstraintLayout homeSpecialAreaLayout2;

  @NonNull
  public final ConstraintLayout homeSpecialAreaLayout3;

  private ViewHomeSpecialAreaBinding(@NonNull View rootView,
      @NonNull RoundedImageView homeSpecialAreaImage1,
      @NonNull RoundedImageView homeSpecialAreaImage2,
      @NonNull RoundedImageView homeSpecialAreaImage3,
      @NonNull ConstraintLayout homeSpecialAreaLayout1,
      @NonNull ConstraintLayout homeSpecialAreaLayout2,
      @NonNull ConstraintLayout homeSpecialAreaLayout3) {
    this.rootView = rootView;
    this.homeSpecialAreaImage1 = homeSpecialAreaImage1;
    this.homeSpecialAreaImage2 = homeSpecialAreaImage2;
    this.homeSpecialAreaImage3 = homeSpecialAreaImage3;
    this.homeSpecialAreaLayout1 = homeSpecialAreaLayout1;
    this.homeSpecialAreaLayout2 = homeSpecialAreaLayout2;
    this.homeSpecialAreaLayout3 = homeSpecialAreaLayout3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSpecialAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused at once because the inflated views are attached into it and it is
    // then searched as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_special_area, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeSpecialAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The images are checked before the layouts, each group in ascending number; a root missing
      // homeSpecialAreaImage3 throws on that id even if layouts two and three are also absent.
      id = R.id.homeSpecialAreaImage1;
      RoundedImageView homeSpecialAreaImage1 = rootView.findViewById(id);
      if (homeSpecialAreaImage1 == null) {
        break missingId;
      }

      id = R.id.homeSpecialAreaImage2;
      RoundedImageView homeSpecialAreaImage2 = rootView.findViewById(id);
      if (homeSpecialAreaImage2 == null) {
        break missingId;
      }

      id = R.id.homeSpecialAreaImage3;
      RoundedImageView homeSpecialAreaImage3 = rootView.findViewById(id);
      if (homeSpecialAreaImage3 == null) {
        break missingId;
      }

      // From here on the numbered layouts are checked; reaching this point means all three images
      // were found.
      id = R.id.homeSpecialAreaLayout1;
      ConstraintLayout homeSpecialAreaLayout1 = rootView.findViewById(id);
      if (homeSpecialAreaLayout1 == null) {
        break missingId;
      }

      id = R.id.homeSpecialAreaLayout2;
      ConstraintLayout homeSpecialAreaLayout2 = rootView.findViewById(id);
      if (homeSpecialAreaLayout2 == null) {
        break missingId;
      }

      id = R.id.homeSpecialAreaLayout3;
      ConstraintLayout homeSpecialAreaLayout3 = rootView.findViewById(id);
      if (homeSpecialAreaLayout3 == null) {
        break missingId;
      }

      return new ViewHomeSpecialAreaBinding(rootView, homeSpecialAreaImage1,
          homeSpecialAreaImage2, homeSpecialAreaImage3, homeSpecialAreaLayout1,
          homeSpecialAreaLayout2, homeSpecialAreaLayout3);
    }
    // id still holds the value set just before the failed lookup, and getResourceName renders it
    // as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
