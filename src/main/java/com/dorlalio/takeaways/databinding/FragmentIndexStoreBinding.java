/*
 * Gives typed access to the nine required child views of the store index fragment layout, all
 * under a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id in a fixed order and passes them all to the private constructor. A binding is only
 * ever built after every lookup has succeeded, and each final field keeps pointing at the same
 * view for the binding's lifetime.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.StoreHeadView;
import com.dorlalio.takeaways.module.store.view.StoreRightToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentIndexStoreBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as LinearLayout instead of
   * the plain View that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager businessViewPager;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final StoreHeadView headView;

  @NonNull
  public final StoreRightToolbar rightToolbar;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TabLayout toolbarTab;

  @NonNull
  public final TextView tvFriendTogether;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentIndexStoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ViewPager businessViewPager,
      @NonNull CollapsingToolbarLayout collapsingToolBar, @NonNull StoreHeadView headView,
      @NonNull StoreRightToolbar rightToolbar, @NonNull StatusBarView statusBarView,
      @NonNull Toolbar toolbar, @NonNull TabLayout toolbarTab,
      @NonNull TextView tvFriendTogether) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.businessViewPager = businessViewPager;
    this.collapsingToolBar = collapsingToolBar;
    this.headView = headView;
    this.rightToolbar = rightToolbar;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarTab = toolbarTab;
    this.tvFriendTogether = tvFriendTogether;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // always refused here; addView below attaches it when asked, so bind receives the same root
    // either way.
    View root = inflater.inflate(R.layout.fragment_index_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id
    // holding the first view found missing. Lookups stop at the first miss, so only one absent
    // view is reported even when several are missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.businessViewPager;
      ViewPager businessViewPager = rootView.findViewById(id);
      if (businessViewPager == null) {
        break missingId;
      }

      id = R.id.collapsingToolBar;
      CollapsingToolbarLayout collapsingToolBar = rootView.findViewById(id);
      if (collapsingToolBar == null) {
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

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_tab;
      TabLayout toolbarTab = rootView.findViewById(id);
      if (toolbarTab == null) {
        break missingId;
      }

      id = R.id.tvFriendTogether;
      TextView tvFriendTogether = rootView.findViewById(id);
      if (tvFriendTogether == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new FragmentIndexStoreBinding((LinearLayout) rootView, appBarLayout,
          businessViewPager, collapsingToolBar, headView, rightToolbar, statusBarView, toolbar,
          toolbarTab, tvFriendTogether);
    }
    // Reached only through a break. For example, if appBarLayout and businessViewPager are found
    // but collapsingToolBar is not, id equals R.id.collapsingToolBar and the message ends with
    // that resource's full name (package, type and entry).
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
