/*
 * Binds the view_takeaway_paid_status layout, whose root must be a LinearLayout, to its image row,
 * back image and ViewPager2. The one-argument inflate returns a detached tree, and the
 * three-argument form can attach it to a parent. Both end in bind, which finds the three required
 * views by ID, throws naming the first one missing, and casts the root.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;

public final class ViewTakeawayPaidStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ivLayout;

  @NonNull
  public final ImageView ivPaidBack;

  @NonNull
  public final ViewPager2 paidBannerView;

  private ViewTakeawayPaidStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ivLayout, @NonNull ImageView ivPaidBack,
      @NonNull ViewPager2 paidBannerView) {
    this.rootView = rootView;
    this.ivLayout = ivLayout;
    this.ivPaidBack = ivPaidBack;
    this.paidBannerView = paidBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawayPaidStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTakeawayPaidStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true: the parent only supplies layout
    // params, and the addView below does the attaching. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_takeaway_paid_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTakeawayPaidStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLayout;
      LinearLayout ivLayout = rootView.findViewById(id);
      if (ivLayout == null) {
        break missingId;
      }

      id = R.id.ivPaidBack;
      ImageView ivPaidBack = rootView.findViewById(id);
      if (ivPaidBack == null) {
        break missingId;
      }

      id = R.id.paidBannerView;
      ViewPager2 paidBannerView = rootView.findViewById(id);
      if (paidBannerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout. All
      // three children are known to be non-null by this point.
      return new ViewTakeawayPaidStatusBinding((LinearLayout) rootView, ivLayout, ivPaidBack,
          paidBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
