/*
 * Binds the store index layout to typed fields. The layout is a LinearLayout root holding an app
 * bar, a collapsing toolbar, two Toolbars, a tab strip, a store head view, a right toolbar and a
 * content frame. inflate loads R.layout.fragment_index_en_store and hands the root to bind. bind
 * treats all nine children as required and checks them in a fixed order. It throws a
 * NullPointerException naming the first absent one, so a returned binding has no null field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.StoreHeadView;
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentIndexEnStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout HeadViewLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final StoreHeadView headView;

  @NonNull
  public final StoreRightToolbar rightToolbar;

  /**
   * showToolbar and toolbar are both Toolbar instances bound from separate ids, R.id.showToolbar
   * and R.id.toolbar, so the two fields must not be mixed up.
   */
  @NonNull
  public final Toolbar showToolbar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from the id R.id.toolbar_tab; the field name differs from the id's spelling.
   */
  @NonNull
  public final TabLayout toolbarTab;

  private FragmentIndexEnStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout HeadViewLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolBar, @NonNull FrameLayout contentFrame,
      @NonNull StoreHeadView headView, @NonNull StoreRightToolbar rightToolbar,
      @NonNull Toolbar showToolbar, @NonNull Toolbar toolbar, @NonNull TabLayout toolbarTab) {
    this.rootView = rootView;
    this.HeadViewLayout = HeadViewLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolBar = collapsingToolBar;
    this.contentFrame = contentFrame;
    this.headView = headView;
    this.rightToolbar = rightToolbar;
    this.showToolbar = showToolbar;
    this.toolbar = toolbar;
    this.toolbarTab = toolbarTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexEnStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add the returned root to
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexEnStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_index_en_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexEnStoreBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks below sets which view is reported: if both headView and toolbar are
    // missing, the message names headView because it is checked first.
    missingId: {
      id = R.id.HeadViewLayout;
      ConstraintLayout HeadViewLayout = rootView.findViewById(id);
      if (HeadViewLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar = rootView.findViewById(id);
      if (collapsingToolBar == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.headView;
      StoreHeadView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.rightToolbar;
      StoreRightToolbar rightToolbar = rootView.findViewById(id);
      if (rightToolbar == null) {
        break missingId;
      }

      id = R.id.showToolbar;
      Toolbar showToolbar = rootView.findViewById(id);
      if (showToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Last required check; passing it means all nine views are non-null.
      id = R.id.toolbar_tab;
      TabLayout toolbarTab = rootView.findViewById(id);
      if (toolbarTab == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a LinearLayout.
      return new FragmentIndexEnStoreBinding((LinearLayout) rootView, HeadViewLayout, appBarLayout,
          collapsingToolBar, contentFrame, headView, rightToolbar, showToolbar, toolbar,
          toolbarTab);
    }
    // getResourceName turns the int id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
