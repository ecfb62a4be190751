/*
 * Binds the base_toolbar_tab_back_no layout, a LinearLayout root with a toolbar and a TabLayout,
 * to typed fields. Either inflate overload builds the view tree and then calls bind. bind looks up
 * both children by ID and passes them, with the root, to the private constructor. The root is also
 * exposed as commonToolbarLayout. A null lookup ends binding with a NullPointerException naming
 * the missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.material.tabs.TabLayout;

public final class BaseToolbarTabBackNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final LinearLayout commonToolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  private BaseToolbarTabBackNoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar baseToolbar,
      @NonNull LinearLayout commonToolbarLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.commonToolbarLayout = commonToolbarLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarTabBackNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarTabBackNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; the parent only shapes its
    // layout params, and attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.base_toolbar_tab_back_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarTabBackNoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and left unchanged on a break, so the thrown message names the
    // first view found missing in lookup order: base_toolbar, then tabLayout.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // The root serves as commonToolbarLayout; this throws ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout commonToolbarLayout = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new BaseToolbarTabBackNoBinding((LinearLayout) rootView, baseToolbar,
          commonToolbarLayout, tabLayout);
    }
    // getResourceName gives the ID's full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
