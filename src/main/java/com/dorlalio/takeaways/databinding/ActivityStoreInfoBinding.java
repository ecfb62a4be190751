/*
 * Binds the activity_store_info layout, a LinearLayout root holding one required ViewPager2, into
 * a holder of final fields. The inflate overloads inflate the layout and pass it to bind. bind
 * checks for the ViewPager2 by id and throws a NullPointerException naming that id if it is
 * absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;

public final class ActivityStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityStoreInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned for binding.
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    missingId: {
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with a different root type fails with a
      // ClassCastException even when the ViewPager2 is present.
      return new ActivityStoreInfoBinding((LinearLayout) rootView, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
