package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.integral.view.SignCalendarView;

public final class ActivitySigninDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is never null: bind throws when the barLayout view is absent, and otherwise wraps
   * that view in this nested binding.
   */
  @NonNull
  public final BaseWhiteToolbarBackBoldBinding barLayout;

  @NonNull
  public final SignCalendarView signCalendarView;

  @NonNull
  public final FrameLayout signContentLayout;

  @NonNull
  public final TextView tvRuleTitle;

  private ActivitySigninDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull BaseWhiteToolbarBackBoldBinding barLayout,
      @NonNull SignCalendarView signCalendarView, @NonNull FrameLayout signContentLayout,
      @NonNull TextView tvRuleTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.signCalendarView = signCalendarView;
    this.signContentLayout = signContentLayout;
    this.tvRuleTitle = tvRuleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the LinearLayout root as the object passed to bind. When
    // attachToParent is true the root is added to parent afterwards, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_signin_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.barLayout;
      View barLayout = rootView.findViewById(id);
      if (barLayout == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups, so any
      // exception it throws surfaces before signCalendarView is searched for.
      BaseWhiteToolbarBackBoldBinding barLayoutBinding = BaseWhiteToolbarBackBoldBinding.bind(barLayout);

      id = R.id.signCalendarView;
      SignCalendarView signCalendarView = rootView.findViewById(id);
      if (signCalendarView == null) {
        break missingId;
      }

      id = R.id.signContentLayout;
      FrameLayout signContentLayout = rootView.findViewById(id);
      if (signContentLayout == null) {
        break missingId;
      }

      id = R.id.tvRuleTitle;
      TextView tvRuleTitle = rootView.findViewById(id);
      if (tvRuleTitle == null) {
        break missingId;
      }

      return new ActivitySigninDetailsBinding((LinearLayout) rootView, barLayoutBinding,
          signCalendarView, signContentLayout, tvRuleTitle);
    }
    // id still holds the view that triggered the break. For example, it is R.id.signCalendarView
    // if the toolbar bound but the calendar view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
