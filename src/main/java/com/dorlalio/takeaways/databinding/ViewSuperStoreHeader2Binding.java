/*
 * Binds a header layout that contains a single BannerViewPager. inflate adds the layout's views
 * into a required parent and binds against that parent, which becomes the root. bind throws,
 * naming superBannerView, when the tree lacks that id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ViewSuperStoreHeader2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager superBannerView;

  private ViewSuperStoreHeader2Binding(@NonNull View rootView,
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
  public static ViewSuperStoreHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must not be null, because @NonNull is not enforced at runtime and the views are
    // attached to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_super_store_header2, parent);
    // bind searches the whole parent, including any children it already had, so an earlier view
    // with the same id would be found first.
    return bind(parent);
  }

  @NonNull
  public static ViewSuperStoreHeader2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.superBannerView;
      BannerViewPager superBannerView = rootView.findViewById(id);
      if (superBannerView == null) {
        break missingId;
      }

      return new ViewSuperStoreHeader2Binding(rootView, superBannerView);
    }
    // superBannerView is the only lookup, so this message always names superBannerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
