/*
 * Gives typed access to twelve child views of a header layout rooted at a LinearLayout, including
 * a ConstraintLayout group, an image and several text labels. Both inflate overloads end in bind.
 * bind resolves each child by id and returns a binding only when all twelve are found; otherwise
 * it throws with the first missing id's resource name. Fields are final and set only through the
 * private constructor.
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

import com.dorlalio.takeaways.R;

public final class ViewWalletHeaderBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it receives, so a header root that is not a LinearLayout
   * makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById's result is cast to ConstraintLayout on assignment, so a different view class
   * under this id fails in bind.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivForWord;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvBalanceDetails;

  @NonNull
  public final TextView tvCouponVaule;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvIntegralDetails;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvRedBack;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final LinearLayout valueLayout;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private ViewWalletHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivForWord,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvBalanceDetails,
      @NonNull TextView tvCouponVaule, @NonNull TextView tvDescribe, @NonNull TextView tvFilter,
      @NonNull TextView tvIntegralDetails, @NonNull TextView tvRecharge,
      @NonNull TextView tvRedBack, @NonNull TextView tvValue, @NonNull LinearLayout valueLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivForWord = ivForWord;
    this.titleLayout = titleLayout;
    this.tvBalanceDetails = tvBalanceDetails;
    this.tvCouponVaule = tvCouponVaule;
    this.tvDescribe = tvDescribe;
    this.tvFilter = tvFilter;
    this.tvIntegralDetails = tvIntegralDetails;
    this.tvRecharge = tvRecharge;
    this.tvRedBack = tvRedBack;
    this.tvValue = tvValue;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params. Attachment is done by addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_wallet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null. If tvRecharge were missing, the eight
    // views already found would be dropped with their locals; nothing partial is returned, and the
    // message would name tvRecharge.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivForWord;
      ImageView ivForWord = rootView.findViewById(id);
      if (ivForWord == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvBalanceDetails;
      TextView tvBalanceDetails = rootView.findViewById(id);
      if (tvBalanceDetails == null) {
        break missingId;
      }

      id = R.id.tvCouponVaule;
      TextView tvCouponVaule = rootView.findViewById(id);
      if (tvCouponVaule == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvIntegralDetails;
      TextView tvIntegralDetails = rootView.findViewById(id);
      if (tvIntegralDetails == null) {
        break missingId;
      }

      id = R.id.tvRecharge;
      TextView tvRecharge = rootView.findViewById(id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tvRedBack;
      TextView tvRedBack = rootView.findViewById(id);
      if (tvRedBack == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.valueLayout;
      LinearLayout valueLayout = rootView.findViewById(id);
      if (valueLayout == null) {
        break missingId;
      }

      return new ViewWalletHeaderBinding((LinearLayout) rootView, headerLayout, ivForWord,
          titleLayout, tvBalanceDetails, tvCouponVaule, tvDescribe, tvFilter, tvIntegralDetails,
          tvRecharge, tvRedBack, tvValue, valueLayout);
    }
    // The id left by the failed lookup becomes package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
