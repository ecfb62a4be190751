/*
 * Binds the city express home layout, whose root is a NestedScrollView, to typed references for
 * its banner, category view, weight chooser, notice and confirm button. inflate loads
 * R.layout.fragment_city_express_home and hands the root to bind, which looks up all six child
 * views by id and treats each as required. The first lookup that returns null stops binding and
 * throws a NullPointerException naming that view's resource, so a returned binding never holds a
 * null field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cityexpress.view.CityExpressCategoryView;
import com.dorlalio.takeaways.module.common.view.CommonNoticeView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayBannerView;
import com.dorlalio.takeaways.widget.round.RoundButton;
import com.dorlalio.takeaways.widget.round.RoundLinearLayout;

public final class FragmentCityExpressHomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TakeawayBannerView cityExpressBannerView;

  @NonNull
  public final CityExpressCategoryView cityExpressCategory;

  @NonNull
  public final RoundButton cityExpressConfirm;

  @NonNull
  public final TextView cityExpressSelectWeight;

  @NonNull
  public final RoundLinearLayout llCityExpressChooseWeight;

  @NonNull
  public final CommonNoticeView llCityExpressNotice;

  /**
   * Private so that instances come only from bind, which checks every argument before calling it.
   */
  private FragmentCityExpressHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull TakeawayBannerView cityExpressBannerView,
      @NonNull CityExpressCategoryView cityExpressCategory,
      @NonNull RoundButton cityExpressConfirm, @NonNull TextView cityExpressSelectWeight,
      @NonNull RoundLinearLayout llCityExpressChooseWeight,
      @NonNull CommonNoticeView llCityExpressNotice) {
    this.rootView = rootView;
    this.cityExpressBannerView = cityExpressBannerView;
    this.cityExpressCategory = cityExpressCategory;
    this.cityExpressConfirm = cityExpressConfirm;
    this.cityExpressSelectWeight = cityExpressSelectWeight;
    this.llCityExpressChooseWeight = llCityExpressChooseWeight;
    this.llCityExpressNotice = llCityExpressNotice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityExpressHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityExpressHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attaching happens on the next lines through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_city_express_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityExpressHomeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed check breaks out with id still set to the view just searched,
    // which skips the return and reaches the throw.
    missingId: {
      // Checks run in field order, so when several views are missing the error reports the first
      // of them, starting with cityExpressBannerView.
      id = R.id.cityExpressBannerView;
      TakeawayBannerView cityExpressBannerView = rootView.findViewById(id);
      if (cityExpressBannerView == null) {
        break missingId;
      }

      id = R.id.cityExpressCategory;
      CityExpressCategoryView cityExpressCategory = rootView.findViewById(id);
      if (cityExpressCategory == null) {
        break missingId;
      }

      id = R.id.cityExpressConfirm;
      RoundButton cityExpressConfirm = rootView.findViewById(id);
      if (cityExpressConfirm == null) {
        break missingId;
      }

      id = R.id.cityExpressSelectWeight;
      TextView cityExpressSelectWeight = rootView.findViewById(id);
      if (cityExpressSelectWeight == null) {
        break missingId;
      }

      id = R.id.llCityExpressChooseWeight;
      RoundLinearLayout llCityExpressChooseWeight = rootView.findViewById(id);
      if (llCityExpressChooseWeight == null) {
        break missingId;
      }

      id = R.id.llCityExpressNotice;
      CommonNoticeView llCityExpressNotice = rootView.findViewById(id);
      if (llCityExpressNotice == null) {
        break missingId;
      }

      // The cast requires the bound view to be a NestedScrollView; binding any other root fails
      // with ClassCastException.
      return new FragmentCityExpressHomeBinding((NestedScrollView) rootView,
          cityExpressBannerView, cityExpressCategory, cityExpressConfirm, cityExpressSelectWeight,
          llCityExpressChooseWeight, llCityExpressNotice);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
