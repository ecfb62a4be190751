/*
 * Binds the activity_main layout, made of a content container, four tab views of the same class
 * and a paid-status view, under a LinearLayout root. Callers inflate it through one of the two
 * inflate methods or pass an existing tree to bind. bind keeps the views only if all six are
 * present, and otherwise throws a NullPointerException that names the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.main.view.MainTabItemView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayPaidStatusView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, and read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainContentLayout;

  /**
   * The four tab fields share one type, so only their ids tell them apart. Swapping two ids in the
   * layout would still bind without error.
   */
  @NonNull
  public final MainTabItemView mainTabHomeView;

  @NonNull
  public final MainTabItemView mainTabMineView;

  @NonNull
  public final MainTabItemView mainTabOrderView;

  @NonNull
  public final MainTabItemView mainTabTakeawayView;

  @NonNull
  public final TakeawayPaidStatusView takeawayPaidView;

  /**
   * Called only from bind, with six views that have already been checked for null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout mainContentLayout, @NonNull MainTabItemView mainTabHomeView,
      @NonNull MainTabItemView mainTabMineView, @NonNull MainTabItemView mainTabOrderView,
      @NonNull MainTabItemView mainTabTakeawayView,
      @NonNull TakeawayPaidStatusView takeawayPaidView) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
    this.mainTabHomeView = mainTabHomeView;
    this.mainTabMineView = mainTabMineView;
    this.mainTabOrderView = mainTabOrderView;
    this.mainTabTakeawayView = mainTabTakeawayView;
    this.takeawayPaidView = takeawayPaidView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is the inflated layout because attachToRoot is false. parent, if given, still supplies
    // the layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // The checks run in declaration order. For example, if mainTabMineView and takeawayPaidView
    // are both missing, id is R.id.mainTabMineView at the break, and only that id is reported.
    missingId: {
      id = R.id.mainContentLayout;
      FrameLayout mainContentLayout = rootView.findViewById(id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.mainTabHomeView;
      MainTabItemView mainTabHomeView = rootView.findViewById(id);
      if (mainTabHomeView == null) {
        break missingId;
      }

      id = R.id.mainTabMineView;
      MainTabItemView mainTabMineView = rootView.findViewById(id);
      if (mainTabMineView == null) {
        break missingId;
      }

      id = R.id.mainTabOrderView;
      MainTabItemView mainTabOrderView = rootView.findViewById(id);
      if (mainTabOrderView == null) {
        break missingId;
      }

      id = R.id.mainTabTakeawayView;
      MainTabItemView mainTabTakeawayView = rootView.findViewById(id);
      if (mainTabTakeawayView == null) {
        break missingId;
      }

      id = R.id.takeawayPaidView;
      TakeawayPaidStatusView takeawayPaidView = rootView.findViewById(id);
      if (takeawayPaidView == null) {
        break missingId;
      }

      // Requires the root of the layout to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityMainBinding((LinearLayout) rootView, mainContentLayout, mainTabHomeView,
          mainTabMineView, mainTabOrderView, mainTabTakeawayView, takeawayPaidView);
    }
    // Reached only by a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
