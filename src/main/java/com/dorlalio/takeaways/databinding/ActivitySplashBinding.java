package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.splash.view.SplashBannerView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A separate ConstraintLayout inside the tree, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout splashBannerLayout;

  @NonNull
  public final SplashBannerView splashBannerView;

  @NonNull
  public final FrameLayout splashLogo;

  @NonNull
  public final TextView splashSkip;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout splashBannerLayout, @NonNull SplashBannerView splashBannerView,
      @NonNull FrameLayout splashLogo, @NonNull TextView splashSkip) {
    this.rootView = rootView;
    this.splashBannerLayout = splashBannerLayout;
    this.splashBannerView = splashBannerView;
    this.splashLogo = splashLogo;
    this.splashSkip = splashSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only after inflation, and only when attachToParent is true. A
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed check breaks out of this labeled block to the throw below, while success
    // returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.splashBannerLayout;
      ConstraintLayout splashBannerLayout = rootView.findViewById(id);
      if (splashBannerLayout == null) {
        break missingId;
      }

      id = R.id.splashBannerView;
      SplashBannerView splashBannerView = rootView.findViewById(id);
      if (splashBannerView == null) {
        break missingId;
      }

      id = R.id.splashLogo;
      FrameLayout splashLogo = rootView.findViewById(id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashSkip;
      TextView splashSkip = rootView.findViewById(id);
      if (splashSkip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashBannerLayout,
          splashBannerView, splashLogo, splashSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
