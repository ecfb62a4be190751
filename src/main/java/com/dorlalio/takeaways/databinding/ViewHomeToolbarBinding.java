/*
 * Binds the toolbar views of the view_home_toolbar layout to a root view: the area text, language
 * group and image, location icon and marquee text, and message icon with its red marker, plus an
 * optional divider and message container. inflate attaches the layout into a supplied parent and
 * binds that parent, making it the root. bind checks the seven required ids in order and throws on
 * the first one absent, while the two optional ids are looked up without any check.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.MarqueeTextView;
import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewHomeToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView homeToolbarArea;

  /**
   * May be null: bind stores whatever findViewById returns for this id, so callers must check it
   * before use.
   */
  @Nullable
  public final TextView homeToolbarDivider;

  @NonNull
  public final LinearLayout homeToolbarLanguage;

  @NonNull
  public final ImageView homeToolbarLanguageImage;

  @NonNull
  public final ImageView homeToolbarLocation;

  @NonNull
  public final MarqueeTextView homeToolbarLocationTxt;

  @NonNull
  public final ImageView homeToolbarMsg;

  /**
   * Also nullable for the same reason; the view passed to bind need not contain this container.
   */
  @Nullable
  public final ConstraintLayout homeToolbarMsgLayout;

  /**
   * Required, but typed only as View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View homeToolbarMsgRed;

  private ViewHomeToolbarBinding(@NonNull View rootView, @NonNull TextView homeToolbarArea,
      @Nullable TextView homeToolbarDivider, @NonNull LinearLayout homeToolbarLanguage,
      @NonNull ImageView homeToolbarLanguageImage, @NonNull ImageView homeToolbarLocation,
      @NonNull MarqueeTextView homeToolbarLocationTxt, @NonNull ImageView homeToolbarMsg,
      @Nullable ConstraintLayout homeToolbarMsgLayout, @NonNull View homeToolbarMsgRed) {
    this.rootView = rootView;
    this.homeToolbarArea = homeToolbarArea;
    this.homeToolbarDivider = homeToolbarDivider;
    this.homeToolbarLanguage = homeToolbarLanguage;
    this.homeToolbarLanguageImage = homeToolbarLanguageImage;
    this.homeToolbarLocation = homeToolbarLocation;
    this.homeToolbarLocationTxt = homeToolbarLocationTxt;
    this.homeToolbarMsg = homeToolbarMsg;
    this.homeToolbarMsgLayout = homeToolbarMsgLayout;
    this.homeToolbarMsgRed = homeToolbarMsgRed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeToolbarArea;
      TextView homeToolbarArea = rootView.findViewById(id);
      if (homeToolbarArea == null) {
        break missingId;
      }

      // The divider lookup leaves id untouched and has no null check, so a missing divider neither
      // stops binding nor changes which id an exception reports.
      TextView homeToolbarDivider = rootView.findViewById(R.id.homeToolbarDivider);

      id = R.id.homeToolbarLanguage;
      LinearLayout homeToolbarLanguage = rootView.findViewById(id);
      if (homeToolbarLanguage == null) {
        break missingId;
      }

      id = R.id.homeToolbarLanguageImage;
      ImageView homeToolbarLanguageImage = rootView.findViewById(id);
      if (homeToolbarLanguageImage == null) {
        break missingId;
      }

      id = R.id.homeToolbarLocation;
      ImageView homeToolbarLocation = rootView.findViewById(id);
      if (homeToolbarLocation == null) {
        break missingId;
      }

      id = R.id.homeToolbarLocationTxt;
      MarqueeTextView homeToolbarLocationTxt = rootView.findViewById(id);
      if (homeToolbarLocationTxt == null) {
        break missingId;
      }

      id = R.id.homeToolbarMsg;
      ImageView homeToolbarMsg = rootView.findViewById(id);
      if (homeToolbarMsg == null) {
        break missingId;
      }

      // Same optional pattern as the divider: a null result is passed straight to the constructor.
      ConstraintLayout homeToolbarMsgLayout = rootView.findViewById(R.id.homeToolbarMsgLayout);

      id = R.id.homeToolbarMsgRed;
      View homeToolbarMsgRed = rootView.findViewById(id);
      if (homeToolbarMsgRed == null) {
        break missingId;
      }

      // Reached only when all seven required views were found; the two optional ones may still be
      // null here.
      return new ViewHomeToolbarBinding(rootView, homeToolbarArea, homeToolbarDivider,
          homeToolbarLanguage, homeToolbarLanguageImage, homeToolbarLocation,
          homeToolbarLocationTxt, homeToolbarMsg, homeToolbarMsgLayout, homeToolbarMsgRed);
    }
    // id names the required view whose lookup failed, never one of the optional ones, since those
    // lookups do not assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
