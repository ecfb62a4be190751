/*
 * Binds the guide layout, a LinearLayout root with a BannerViewPager and a TextView, to typed
 * fields. bind requires both views and throws a NullPointerException naming the first one it
 * cannot find; inflate loads R.layout.fragment_guide and delegates to it.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guideOpen;

  @NonNull
  public final BannerViewPager guidePager;

  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView guideOpen,
      @NonNull BannerViewPager guidePager) {
    this.rootView = rootView;
    this.guideOpen = guideOpen;
    this.guidePager = guidePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    // If attachToParent is true, a null parent makes this call throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated whose root is a LinearLayout containing both ids, not only
   * on views made by inflate.
   */
  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideOpen;
      TextView guideOpen = rootView.findViewById(id);
      if (guideOpen == null) {
        break missingId;
      }

      // Example: if guideOpen is present and guidePager is absent, id holds R.id.guidePager at the
      // break, so the exception message names guidePager.
      id = R.id.guidePager;
      BannerViewPager guidePager = rootView.findViewById(id);
      if (guidePager == null) {
        break missingId;
      }

      return new FragmentGuideBinding((LinearLayout) rootView, guideOpen, guidePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
