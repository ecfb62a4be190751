/*
 * Holds typed references to the nineteen required child views of R.layout.view_red_coupon_item so
 * callers do not repeat their own lookups. Callers get an instance only through inflate or bind.
 * inflate builds the view tree and hands its root to bind, which finds each child by ID and passes
 * them all to the private constructor. A failed lookup stops binding with a NullPointerException
 * naming the missing ID, so a returned binding never holds a null view. The root must be a
 * LinearLayout, because bind casts it to that class.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRedCouponItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is typed LinearLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLimit;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivUsed;

  @NonNull
  public final LinearLayout limitLayout;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout llUseData;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvLastAmount;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvUseTime;

  @NonNull
  public final LinearLayout useless;

  /**
   * Private so that bind is the only way in, and bind's null checks ensure every argument here is
   * a real view from the same tree.
   */
  private ViewRedCouponItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull ImageView ivLimit, @NonNull ImageView ivType,
      @NonNull ImageView ivUsed, @NonNull LinearLayout limitLayout, @NonNull ImageView line,
      @NonNull LinearLayout llUseData, @NonNull TextView tvItemType,
      @NonNull TextView tvLastAmount, @NonNull TextView tvLimit, @NonNull TextView tvMoney,
      @NonNull TextView tvTime, @NonNull TextView tvTimeType, @NonNull TextView tvTitle,
      @NonNull TextView tvUse, @NonNull TextView tvUseTime, @NonNull LinearLayout useless) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivLimit = ivLimit;
    this.ivType = ivType;
    this.ivUsed = ivUsed;
    this.limitLayout = limitLayout;
    this.line = line;
    this.llUseData = llUseData;
    this.tvItemType = tvItemType;
    this.tvLastAmount = tvLastAmount;
    this.tvLimit = tvLimit;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTimeType = tvTimeType;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
    this.tvUseTime = tvUseTime;
    this.useless = useless;
  }

  /**
   * Returns the same root that was given to bind, so a caller who adds it to a container adds the
   * whole bound tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout attributes take effect only once it is added to a parent.
   */
  @NonNull
  public static ViewRedCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching even when a parent is given. The parent then only supplies
    // fitting layout params for the root, and attaching is done by the step below, so the inflated
    // item itself is what reaches bind.
    View root = inflater.inflate(R.layout.view_red_coupon_item, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required ID in a fixed order and stops at the
   * first miss. A view found under an ID but of another class fails the assignment with a
   * ClassCastException rather than the NullPointerException below.
   */
  @NonNull
  public static ViewRedCouponItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out of this labeled block with id still holding the ID just tried, and only
    // a complete set of views reaches the return inside it. Example: if contentLayout is found but
    // guideline is not, id equals R.id.guideline at the break, and ivBack and the later views are
    // never looked up.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLimit;
      ImageView ivLimit = rootView.findViewById(id);
      if (ivLimit == null) {
        break missingId;
      }

      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ivUsed;
      ImageView ivUsed = rootView.findViewById(id);
      if (ivUsed == null) {
        break missingId;
      }

      id = R.id.limitLayout;
      LinearLayout limitLayout = rootView.findViewById(id);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llUseData;
      LinearLayout llUseData = rootView.findViewById(id);
      if (llUseData == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tvLastAmount;
      TextView tvLastAmount = rootView.findViewById(id);
      if (tvLastAmount == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = rootView.findViewById(id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeType;
      TextView tvTimeType = rootView.findViewById(id);
      if (tvTimeType == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tvUseTime;
      TextView tvUseTime = rootView.findViewById(id);
      if (tvUseTime == null) {
        break missingId;
      }

      id = R.id.useless;
      LinearLayout useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for instance
      // when bind is called on a child view.
      return new ViewRedCouponItemBinding((LinearLayout) rootView, contentLayout, guideline, ivBack,
          ivLimit, ivType, ivUsed, limitLayout, line, llUseData, tvItemType, tvLastAmount, tvLimit,
          tvMoney, tvTime, tvTimeType, tvTitle, tvUse, tvUseTime, useless);
    }
    // Turns the numeric ID into its resource name so the message shows the name rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
