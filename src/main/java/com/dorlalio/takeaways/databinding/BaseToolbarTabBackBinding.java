/*
 * Binds the base_toolbar_tab_back layout, a LinearLayout root holding a toolbar and a TabLayout,
 * to typed fields. inflate builds the view tree and calls bind, which looks up both children by ID
 * and builds the binding through the private constructor. The root is exposed both through getRoot
 * and as commonToolbarLayout. If either lookup returns null, bind throws a NullPointerException
 * naming that ID.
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

public final class BaseToolbarTabBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar baseToolbar;

  @NonNull
  public final LinearLayout commonToolbarLayout;

  @NonNull
  public final TabLayout tabLayout;

  private BaseToolbarTabBackBinding(@NonNull LinearLayout rootView, @NonNull Toolbar baseToolbar,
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
  public static BaseToolbarTabBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarTabBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's root. The
    // parent, if given, only sets its layout params, and attaching is done by addView.
    View root = inflater.inflate(R.layout.base_toolbar_tab_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarTabBackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break out of this block reports the right view.
    // If base_toolbar is present but tabLayout is not, the message names tabLayout.
    missingId: {
      id = R.id.base_toolbar;
      Toolbar baseToolbar = (Toolbar) rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }

      // Root and commonToolbarLayout are the same object; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout commonToolbarLayout = (LinearLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      return new BaseToolbarTabBackBinding((LinearLayout) rootView, baseToolbar,
          commonToolbarLayout, tabLayout);
    }
    // The ID is resolved to its resource name so the error states which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
