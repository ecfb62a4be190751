/*
 * Binds the tab view pager layout, R.layout.activity_tab_view_pager, whose LinearLayout root holds
 * a content frame and an included toolbar. bind looks up the frame first, then the toolbar
 * include, whose view it wraps in a BaseWhiteToolbarBackBinding. If either one is missing, bind
 * throws a NullPointerException naming its id.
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

public final class ActivityTabViewPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final BaseWhiteToolbarBackBinding toolbar;

  private ActivityTabViewPagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull BaseWhiteToolbarBackBinding toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below by addView, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_tab_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabViewPagerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report it by name.
    int id;
    missingId: {
      id = R.id.contentFrame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // R.id.toolbar here is an include, so it is fetched as a plain View and wrapped below,
      // unlike the tickets layout, where the same id names a Toolbar widget.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      BaseWhiteToolbarBackBinding binding_toolbar = BaseWhiteToolbarBackBinding.bind(toolbar);

      // Casting to LinearLayout requires that root type; another root throws ClassCastException.
      return new ActivityTabViewPagerBinding((LinearLayout) rootView, contentFrame,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
