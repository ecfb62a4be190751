/*
 * Binds the activity_integral layout by looking up four custom integral views and one background
 * image under a LinearLayout root. Callers either inflate the layout through one of the two
 * inflate methods or pass an inflated tree to bind. If any one of the five views is missing, the
 * holder is not built and a NullPointerException names the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.integral.view.IntegralEarnView;
import com.dorlalio.takeaways.module.integral.view.IntegralExchangeView;
import com.dorlalio.takeaways.module.integral.view.IntegralHeaderView;
import com.dorlalio.takeaways.module.integral.view.IntegralLuckyView;

public final class ActivityIntegralBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IntegralEarnView earnView;

  @NonNull
  public final IntegralExchangeView exchangeView;

  @NonNull
  public final IntegralHeaderView headerView;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final IntegralLuckyView luckyView;

  /**
   * Reached only from bind, after all five views have been checked for null.
   */
  private ActivityIntegralBinding(@NonNull LinearLayout rootView,
      @NonNull IntegralEarnView earnView, @NonNull IntegralExchangeView exchangeView,
      @NonNull IntegralHeaderView headerView, @NonNull ImageView ivHeaderBg,
      @NonNull IntegralLuckyView luckyView) {
    this.rootView = rootView;
    this.earnView = earnView;
    this.exchangeView = exchangeView;
    this.headerView = headerView;
    this.ivHeaderBg = ivHeaderBg;
    this.luckyView = luckyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters of the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root stays the layout root and the attach step below is
    // explicit. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntegralBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // The lookups run in field order. findViewById casts its result to the declared type, so a
    // view with a matching id but of another class throws ClassCastException instead of breaking
    // out.
    missingId: {
      id = R.id.earnView;
      IntegralEarnView earnView = rootView.findViewById(id);
      if (earnView == null) {
        break missingId;
      }

      id = R.id.exchangeView;
      IntegralExchangeView exchangeView = rootView.findViewById(id);
      if (exchangeView == null) {
        break missingId;
      }

      id = R.id.headerView;
      IntegralHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = rootView.findViewById(id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.luckyView;
      IntegralLuckyView luckyView = rootView.findViewById(id);
      if (luckyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityIntegralBinding((LinearLayout) rootView, earnView, exchangeView,
          headerView, ivHeaderBg, luckyView);
    }
    // id still holds the id whose lookup returned null, so only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
