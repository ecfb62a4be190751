/*
 * Binds a header layout that contains one BannerViewPager. inflate attaches the layout's views to
 * a required parent and then binds that parent as the root. bind either returns the binding or
 * throws with the resource name of the missing superBannerView id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewSuperStoreHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager superBannerView;

  private ViewSuperStoreHeaderBinding(@NonNull View rootView,
      @NonNull BannerViewPager superBannerView) {
    this.rootView = rootView;
    this.superBannerView = superBannerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the annotation does not stop null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_super_store_header, parent);
    // After the attaching inflate, the parent holds the views, so getRoot returns the caller's
    // container rather than a new view.
    return bind(parent);
  }

  @NonNull
  public static ViewSuperStoreHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.superBannerView;
      BannerViewPager superBannerView = rootView.findViewById(id);
      if (superBannerView == null) {
        break missingId;
      }

      return new ViewSuperStoreHeaderBinding(rootView, superBannerView);
    }
    // With only one lookup, reaching this line always means superBannerView was not found in the
    // tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
