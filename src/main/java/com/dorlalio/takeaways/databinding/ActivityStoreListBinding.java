/*
 * Binds the activity_store_list layout into final fields, split into views that must exist and
 * views that may be absent. bind looks up each view by id in declaration order. A missing required
 * view stops the lookups and raises a NullPointerException naming it; a missing optional view just
 * leaves its field null. Unlike the other bindings here, the root is stored as a plain View with
 * no cast, so any root type can be bound.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.list.view.StoreConditionToolbar;
import com.dorlalio.takeaways.module.takeaway.view.TakeawaySearchLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

public final class ActivityStoreListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @Nullable
  public final ImageView commonBack;

  @NonNull
  public final AppBarLayout storeListAppBar;

  @NonNull
  public final StoreConditionToolbar storeListConditionToolbar;

  @Nullable
  public final View storeListHeaderBg;

  @NonNull
  public final BannerViewPager storeListMarketing;

  @NonNull
  public final BannerViewPager storeListMarketing2;

  @Nullable
  public final IndicatorView storeListMarketingIndicatorView;

  @NonNull
  public final SmartRefreshLayout storeListRefreshLayout;

  @Nullable
  public final TakeawaySearchLayout storeListToolbarSearch;

  @NonNull
  public final ViewPager2 storeVpContent;

  private ActivityStoreListBinding(@NonNull View rootView, @Nullable ImageView commonBack,
      @NonNull AppBarLayout storeListAppBar,
      @NonNull StoreConditionToolbar storeListConditionToolbar, @Nullable View storeListHeaderBg,
      @NonNull BannerViewPager storeListMarketing, @NonNull BannerViewPager storeListMarketing2,
      @Nullable IndicatorView storeListMarketingIndicatorView,
      @NonNull SmartRefreshLayout storeListRefreshLayout,
      @Nullable TakeawaySearchLayout storeListToolbarSearch, @NonNull ViewPager2 storeVpContent) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.storeListAppBar = storeListAppBar;
    this.storeListConditionToolbar = storeListConditionToolbar;
    this.storeListHeaderBg = storeListHeaderBg;
    this.storeListMarketing = storeListMarketing;
    this.storeListMarketing2 = storeListMarketing2;
    this.storeListMarketingIndicatorView = storeListMarketingIndicatorView;
    this.storeListRefreshLayout = storeListRefreshLayout;
    this.storeListToolbarSearch = storeListToolbarSearch;
    this.storeVpContent = storeVpContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root as a plain View, since bind never casts it to a narrower type.
    return rootView;
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreListBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below;
    // views found without an id check are optional in some layout variants.
    int id;
    missingId: {
      // Optional lookups pass their id directly and never assign id, so id always holds the last
      // required id checked. They can never reach the error path.
      ImageView commonBack = rootView.findViewById(R.id.common_back);

      id = R.id.storeListAppBar;
      AppBarLayout storeListAppBar = rootView.findViewById(id);
      if (storeListAppBar == null) {
        break missingId;
      }

      id = R.id.storeListConditionToolbar;
      StoreConditionToolbar storeListConditionToolbar = rootView.findViewById(id);
      if (storeListConditionToolbar == null) {
        break missingId;
      }

      // For example, if storeListHeaderBg and storeListMarketingIndicatorView are both absent but
      // every required view exists, a binding is still returned with those two fields set to null.
      View storeListHeaderBg = rootView.findViewById(R.id.storeListHeaderBg);

      id = R.id.storeListMarketing;
      BannerViewPager storeListMarketing = rootView.findViewById(id);
      if (storeListMarketing == null) {
        break missingId;
      }

      id = R.id.storeListMarketing2;
      BannerViewPager storeListMarketing2 = rootView.findViewById(id);
      if (storeListMarketing2 == null) {
        break missingId;
      }

      IndicatorView storeListMarketingIndicatorView =
          rootView.findViewById(R.id.storeListMarketingIndicatorView);

      id = R.id.storeListRefreshLayout;
      SmartRefreshLayout storeListRefreshLayout = rootView.findViewById(id);
      if (storeListRefreshLayout == null) {
        break missingId;
      }

      TakeawaySearchLayout storeListToolbarSearch = rootView.findViewById(R.id.storeListToolbarSearch);

      id = R.id.storeVpContent;
      ViewPager2 storeVpContent = rootView.findViewById(id);
      if (storeVpContent == null) {
        break missingId;
      }

      // The arguments are positional and include two BannerViewPager values, so swapping
      // storeListMarketing and storeListMarketing2 would compile but bind each field to the other
      // view.
      return new ActivityStoreListBinding(rootView, commonBack, storeListAppBar,
          storeListConditionToolbar, storeListHeaderBg, storeListMarketing, storeListMarketing2,
          storeListMarketingIndicatorView, storeListRefreshLayout, storeListToolbarSearch,
          storeVpContent);
    }
    // Reached only through a break from a required lookup. For example, if storeListMarketing2 is
    // missing, id is R.id.storeListMarketing2 and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
