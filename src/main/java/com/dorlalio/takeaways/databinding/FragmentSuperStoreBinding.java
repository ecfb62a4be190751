/*
 * Binds fragment_super_store, a LinearLayout root whose children include an AppBarLayout, a
 * CollapsingToolbarLayout, a content FrameLayout, a status bar view, header and sort views, two
 * toolbars and a toolbar LinearLayout. All nine are required. bind resolves them in field order
 * and throws a NullPointerException with the resource name of the first absent one. inflate
 * inflates the layout detached, optionally adds it to the given parent, and then hands the root to
 * bind, so callers can use either entry point.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.view.SuperStoreInfoHeaderView;
import com.dorlalio.takeaways.module.store.view.StoreSuperToolbar;
import com.dorlalio.takeaways.module.store.view.SuperStoreSortView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * All fields are final and non-null once constructed, because only bind, after its checks, reaches
 * the private constructor.
 */
public final class FragmentSuperStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view is looked up by ID anywhere in the tree, so it need not be a direct child of the
   * root.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final SuperStoreInfoHeaderView superHeadView;

  @NonNull
  public final SuperStoreSortView superSortView;

  @NonNull
  public final StoreSuperToolbar superToolbar;

  /**
   * A plain AppCompat Toolbar, kept separate from superToolbar; the two are found by different IDs
   * and both must be present.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Takes the root plus the nine looked-up views, in the same order bind passes them.
   */
  private FragmentSuperStoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolBar,
      @NonNull FrameLayout contentFrame, @NonNull StatusBarView statusBarView,
      @NonNull SuperStoreInfoHeaderView superHeadView, @NonNull SuperStoreSortView superSortView,
      @NonNull StoreSuperToolbar superToolbar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolBar = collapsingToolBar;
    this.contentFrame = contentFrame;
    this.statusBarView = statusBarView;
    this.superHeadView = superHeadView;
    this.superSortView = superSortView;
    this.superToolbar = superToolbar;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view equal to the layout root, which bind
    // then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_super_store, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperStoreBinding bind(@NonNull View rootView) {
    int id;
    // Nine sequential checks share one exit; id is overwritten before each so the exit knows which
    // lookup failed.
    missingId: {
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

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.superHeadView;
      SuperStoreInfoHeaderView superHeadView = rootView.findViewById(id);
      if (superHeadView == null) {
        break missingId;
      }

      id = R.id.superSortView;
      SuperStoreSortView superSortView = rootView.findViewById(id);
      if (superSortView == null) {
        break missingId;
      }

      id = R.id.superToolbar;
      StoreSuperToolbar superToolbar = rootView.findViewById(id);
      if (superToolbar == null) {
        break missingId;
      }

      // Checked after superToolbar; if both are missing, the exception names superToolbar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top element to be
      // a LinearLayout, or a ClassCastException is thrown instead.
      return new FragmentSuperStoreBinding((LinearLayout) rootView, appBarLayout, collapsingToolBar,
          contentFrame, statusBarView, superHeadView, superSortView, superToolbar, toolbar,
          toolbarLayout);
    }
    // Turns the failing numeric ID back into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
