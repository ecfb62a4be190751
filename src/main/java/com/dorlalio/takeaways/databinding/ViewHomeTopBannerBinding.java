/*
 * Binds the views of the view_home_top_banner layout to typed fields so callers can reach them
 * without their own lookups. inflate adds the layout's content directly into a required parent and
 * then passes that parent to bind, so the parent itself becomes the root. bind looks up 22 ids in
 * a fixed order and builds an instance only when every one is present. The first absent id stops
 * the search and becomes the message of a NullPointerException.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

import java.util.Objects;

public final class ViewHomeTopBannerBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate this is the caller's parent rather than a view
   * from this layout, which is why its type is only View.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is non-null by construction, because bind throws before it reaches the
   * constructor if any lookup returns null.
   */
  @NonNull
  public final RelativeLayout homeTopBannerBtnLayout;

  @NonNull
  public final TextView homeTopBannerBtnTitle;

  @NonNull
  public final LinearLayout homeTopBannerCategoryLayout;

  /**
   * findViewById's result is assigned to the library's BannerViewPager type. A view of another
   * class under this id therefore throws ClassCastException during the lookup, not the
   * missing-view error.
   */
  @NonNull
  public final BannerViewPager homeTopBannerView;

  /**
   * First of four numbered ImageViews. This class treats the numbers only as distinct ids and ties
   * none of them to the same-numbered layout or title.
   */
  @NonNull
  public final ImageView homeTypeImage1;

  @NonNull
  public final ImageView homeTypeImage2;

  @NonNull
  public final ImageView homeTypeImage3;

  @NonNull
  public final ImageView homeTypeImage4;

  @NonNull
  public final FrameLayout homeTypeLayout1;

  @NonNull
  public final FrameLayout homeTypeLayout2;

  @NonNull
  public final FrameLayout homeTypeLayout3;

  @NonNull
  public final FrameLayout homeTypeLayout4;

  @NonNull
  public final TextView homeTypeTitle1;

  @NonNull
  public final TextView homeTypeTitle2;

  @NonNull
  public final TextView homeTypeTitle3;

  @NonNull
  public final TextView homeTypeTitle4;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivGo2;

  @NonNull
  public final LinearLayout ivHomeType1;

  @NonNull
  public final LinearLayout ivHomeType2;

  @NonNull
  public final LinearLayout ivHomeType3;

  @NonNull
  public final LinearLayout ivHomeType4;

  /**
   * Private, so instances come only from bind, after all 22 views have been found.
   */
  private ViewHomeTopBannerBinding(@NonNull View rootView,
      @NonNull RelativeLayout homeTopBannerBtnLayout, @NonNull TextView homeTopBannerBtnTitle,
      @NonNull LinearLayout homeTopBannerCategoryLayout,
      @NonNull BannerViewPager homeTopBannerView, @NonNull ImageView homeTypeImage1,
      @NonNull ImageView homeTypeImage2, @NonNull ImageView homeTypeImage3,
      @NonNull ImageView homeTypeImage4, @NonNull FrameLayout homeTypeLayout1,
      @NonNull FrameLayout homeTypeLayout2, @NonNull FrameLayout homeTypeLayout3,
      @NonNull FrameLayout homeTypeLayout4, @NonNull TextView homeTypeTitle1,
      @NonNull TextView homeTypeTitle2, @NonNull TextView homeTypeTitle3,
      @NonNull TextView homeTypeTitle4, @NonNull ImageView ivGo, @NonNull ImageView ivGo2,
      @NonNull LinearLayout ivHomeType1, @NonNull LinearLayout ivHomeType2,
      @NonNull LinearLayout ivHomeType3, @NonNull LinearLayout ivHomeType4) {
    this.rootView = rootView;
    this.homeTopBannerBtnLayout = homeTopBannerBtnLayout;
    this.homeTopBannerBtnTitle = homeTopBannerBtnTitle;
    this.homeTopBannerCategoryLayout = homeTopBannerCategoryLayout;
    this.homeTopBannerView = homeTopBannerView;
    this.homeTypeImage1 = homeTypeImage1;
    this.homeTypeImage2 = homeTypeImage2;
    this.homeTypeImage3 = homeTypeImage3;
    this.homeTypeImage4 = homeTypeImage4;
    this.homeTypeLayout1 = homeTypeLayout1;
    this.homeTypeLayout2 = homeTypeLayout2;
    this.homeTypeLayout3 = homeTypeLayout3;
    this.homeTypeLayout4 = homeTypeLayout4;
    this.homeTypeTitle1 = homeTypeTitle1;
    this.homeTypeTitle2 = homeTypeTitle2;
    this.homeTypeTitle3 = homeTypeTitle3;
    this.homeTypeTitle4 = homeTypeTitle4;
    this.ivGo = ivGo;
    this.ivGo2 = ivGo2;
    this.ivHomeType1 = ivHomeType1;
    this.ivHomeType2 = ivHomeType2;
    this.ivHomeType3 = ivHomeType3;
    this.ivHomeType4 = ivHomeType4;
  }

  /**
   * Declared as View rather than a concrete layout class, because the root is whatever container
   * the caller supplied.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast, with a NullPointerException whose message is parent, before anything is
    // inflated.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent. Its
    // return value is ignored because bind searches parent itself.
    inflater.inflate(R.layout.view_home_top_banner, parent);
    // Lookups run against parent. If parent already holds a view with one of these ids,
    // findViewById may return that view instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewHomeTopBannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after a
    // break.
    int id;
    // Any break skips the return and falls through to the throw below. Each step sets id before
    // its lookup, so id names the view that was missing.
    missingId: {
      // Checks run in this order and stop at the first miss. If both homeTopBannerBtnTitle and
      // ivGo are absent, id ends on R.id.homeTopBannerBtnTitle and only that one is reported.
      id = R.id.homeTopBannerBtnLayout;
      RelativeLayout homeTopBannerBtnLayout = rootView.findViewById(id);
      if (homeTopBannerBtnLayout == null) {
        break missingId;
      }

      id = R.id.homeTopBannerBtnTitle;
      TextView homeTopBannerBtnTitle = rootView.findViewById(id);
      if (homeTopBannerBtnTitle == null) {
        break missingId;
      }

      id = R.id.homeTopBannerCategoryLayout;
      LinearLayout homeTopBannerCategoryLayout = rootView.findViewById(id);
      if (homeTopBannerCategoryLayout == null) {
        break missingId;
      }

      id = R.id.homeTopBannerView;
      BannerViewPager homeTopBannerView = rootView.findViewById(id);
      if (homeTopBannerView == null) {
        break missingId;
      }

      id = R.id.homeTypeImage1;
      ImageView homeTypeImage1 = rootView.findViewById(id);
      if (homeTypeImage1 == null) {
        break missingId;
      }

      id = R.id.homeTypeImage2;
      ImageView homeTypeImage2 = rootView.findViewById(id);
      if (homeTypeImage2 == null) {
        break missingId;
      }

      id = R.id.homeTypeImage3;
      ImageView homeTypeImage3 = rootView.findViewById(id);
      if (homeTypeImage3 == null) {
        break missingId;
      }

      id = R.id.homeTypeImage4;
      ImageView homeTypeImage4 = rootView.findViewById(id);
      if (homeTypeImage4 == null) {
        break missingId;
      }

      id = R.id.homeTypeLayout1;
      FrameLayout homeTypeLayout1 = rootView.findViewById(id);
      if (homeTypeLayout1 == null) {
        break missingId;
      }

      id = R.id.homeTypeLayout2;
      FrameLayout homeTypeLayout2 = rootView.findViewById(id);
      if (homeTypeLayout2 == null) {
        break missingId;
      }

      id = R.id.homeTypeLayout3;
      FrameLayout homeTypeLayout3 = rootView.findViewById(id);
      if (homeTypeLayout3 == null) {
        break missingId;
      }

      id = R.id.homeTypeLayout4;
      FrameLayout homeTypeLayout4 = rootView.findViewById(id);
      if (homeTypeLayout4 == null) {
        break missingId;
      }

      id = R.id.homeTypeTitle1;
      TextView homeTypeTitle1 = rootView.findViewById(id);
      if (homeTypeTitle1 == null) {
        break missingId;
      }

      id = R.id.homeTypeTitle2;
      TextView homeTypeTitle2 = rootView.findViewById(id);
      if (homeTypeTitle2 == null) {
        break missingId;
      }

      id = R.id.homeTypeTitle3;
      TextView homeTypeTitle3 = rootView.findViewById(id);
      if (homeTypeTitle3 == null) {
        break missingId;
      }

      id = R.id.homeTypeTitle4;
      TextView homeTypeTitle4 = rootView.findViewById(id);
      if (homeTypeTitle4 == null) {
        break missingId;
      }

      id = R.id.ivGo;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivGo2;
      ImageView ivGo2 = rootView.findViewById(id);
      if (ivGo2 == null) {
        break missingId;
      }

      id = R.id.ivHomeType1;
      LinearLayout ivHomeType1 = rootView.findViewById(id);
      if (ivHomeType1 == null) {
        break missingId;
      }

      id = R.id.ivHomeType2;
      LinearLayout ivHomeType2 = rootView.findViewById(id);
      if (ivHomeType2 == null) {
        break missingId;
      }

      id = R.id.ivHomeType3;
      LinearLayout ivHomeType3 = rootView.findViewById(id);
      if (ivHomeType3 == null) {
        break missingId;
      }

      id = R.id.ivHomeType4;
      LinearLayout ivHomeType4 = rootView.findViewById(id);
      if (ivHomeType4 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views. The arguments must stay in the
      // constructor's parameter order, since neighbouring parameters share types and a swap would
      // still compile.
      return new ViewHomeTopBannerBinding(rootView, homeTopBannerBtnLayout, homeTopBannerBtnTitle,
          homeTopBannerCategoryLayout, homeTopBannerView, homeTypeImage1, homeTypeImage2,
          homeTypeImage3, homeTypeImage4, homeTypeLayout1, homeTypeLayout2, homeTypeLayout3,
          homeTypeLayout4, homeTypeTitle1, homeTypeTitle2, homeTypeTitle3, homeTypeTitle4, ivGo,
          ivGo2, ivHomeType1, ivHomeType2, ivHomeType3, ivHomeType4);
    }
    // Turns the int id into its resource name for the message. getResourceName throws
    // Resources.NotFoundException instead if the id has no entry in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID:" followed by that name, for example one
    // ending in id/ivGo2 when only ivGo2 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
