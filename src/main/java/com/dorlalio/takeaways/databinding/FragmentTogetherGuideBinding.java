/*
 * Holds references to the root ConstraintLayout of the fragment_together_guide layout and four
 * views inside it, among them an IndicatorView and a ViewPager from androidx.viewpager rather than
 * androidx.viewpager2. Both inflate overloads inflate that layout and pass its root to bind, which
 * finds the four ids in field order and only then calls the private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlalio.takeaways.R;
import com.zhpan.indicator.IndicatorView;

public final class FragmentTogetherGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvInvite;

  /**
   * A ViewPager, not the ViewPager2 used by the other bindings here, so code driving it works
   * through a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentTogetherGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivBg, @NonNull TextView tvInvite,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivBg = ivBg;
    this.tvInvite = tvInvite;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTogetherGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTogetherGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; attaching, when asked for, is a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_together_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTogetherGuideBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.indicatorView;
      IndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      TextView tvInvite = rootView.findViewById(id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentTogetherGuideBinding((ConstraintLayout) rootView, indicatorView, ivBg,
          tvInvite, viewPager);
    }
    // For example, if indicatorView is found but ivBg is not, the second check breaks with id
    // equal to R.id.ivBg, and tvInvite and viewPager are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
