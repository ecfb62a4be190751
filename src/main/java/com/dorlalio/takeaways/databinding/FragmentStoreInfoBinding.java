/*
 * Binds the views of the fragment_store_info layout to typed fields, so callers can use them
 * without looking them up again. Either inflate overload inflates the layout and passes its root
 * to bind, and bind can also take a root that was inflated elsewhere. Six views are required, and
 * bind throws if any of them is absent. The other twelve are looked up without a check and stored
 * as null when the layout lacks them, so code that reads those fields must test for null first.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.CampaignsStoreView;
import com.dorlalio.takeaways.widget.AutoScrollTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds one reference per view, all final and set only through the private constructor that bind
 * calls after its checks pass.
 */
public final class FragmentStoreInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so a caller that needs a specific layout type has to cast it.
   */
  @NonNull
  public final View addressLayout;

  /**
   * Null when the inflated layout has no campaignsLayout view; bind does not fail for it.
   */
  @Nullable
  public final CampaignsStoreView campaignsLayout;

  @Nullable
  public final TextView campaignsTips;

  @NonNull
  public final LinearLayout environmentLayout;

  @Nullable
  public final FrameLayout frameLayout;

  @Nullable
  public final RoundedImageView ivHeader;

  @Nullable
  public final ImageView ivServices;

  /**
   * One of the six required views, so after a successful bind it is never null.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerHeader;

  @Nullable
  public final TextView tvDistributionServices;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvOpenTime;

  @Nullable
  public final TextView tvPayType;

  @Nullable
  public final TextView tvStoreAnnouncement;

  @Nullable
  public final TextView tvStoreName;

  @Nullable
  public final TextView tvStoreService;

  @Nullable
  public final TextView tvTipe;

  @Nullable
  public final AutoScrollTextView tvaddress;

  private FragmentStoreInfoBinding(@NonNull LinearLayout rootView, @NonNull View addressLayout,
      @Nullable CampaignsStoreView campaignsLayout, @Nullable TextView campaignsTips,
      @NonNull LinearLayout environmentLayout, @Nullable FrameLayout frameLayout,
      @Nullable RoundedImageView ivHeader, @Nullable ImageView ivServices,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerHeader,
      @Nullable TextView tvDistributionServices, @NonNull TextView tvMobile,
      @NonNull TextView tvOpenTime, @Nullable TextView tvPayType,
      @Nullable TextView tvStoreAnnouncement, @Nullable TextView tvStoreName,
      @Nullable TextView tvStoreService, @Nullable TextView tvTipe,
      @Nullable AutoScrollTextView tvaddress) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.campaignsLayout = campaignsLayout;
    this.campaignsTips = campaignsTips;
    this.environmentLayout = environmentLayout;
    this.frameLayout = frameLayout;
    this.ivHeader = ivHeader;
    this.ivServices = ivServices;
    this.recycler = recycler;
    this.recyclerHeader = recyclerHeader;
    this.tvDistributionServices = tvDistributionServices;
    this.tvMobile = tvMobile;
    this.tvOpenTime = tvOpenTime;
    this.tvPayType = tvPayType;
    this.tvStoreAnnouncement = tvStoreAnnouncement;
    this.tvStoreName = tvStoreName;
    this.tvStoreService = tvStoreService;
    this.tvTipe = tvTipe;
    this.tvaddress = tvaddress;
  }

  /**
   * Returns the same LinearLayout that bind cast from its argument, so the layout's top element
   * must be a LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. When attaching,
    // LayoutInflater would return the parent instead, but this way bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_store_info, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so a missing required view throws after the root is
      // already in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreInfoBinding bind(@NonNull View rootView) {
    // Only some views are required; the others may be absent in layout variants.
    int id;
    // The labelled block lets each failed required lookup jump straight to the error path. id
    // always holds the last ID tried, and that is the one reported.
    missingId: {
      id = R.id.addressLayout;
      View addressLayout = rootView.findViewById(id);
      if (addressLayout == null) {
        break missingId;
      }

      // Optional lookup: there is no null check and id is not updated, because an absent view here
      // is allowed.
      CampaignsStoreView campaignsLayout = rootView.findViewById(R.id.campaignsLayout);

      TextView campaignsTips = rootView.findViewById(R.id.campaignsTips);

      id = R.id.environmentLayout;
      LinearLayout environmentLayout = rootView.findViewById(id);
      if (environmentLayout == null) {
        break missingId;
      }

      FrameLayout frameLayout = rootView.findViewById(R.id.frameLayout);

      RoundedImageView ivHeader = rootView.findViewById(R.id.ivHeader);

      ImageView ivServices = rootView.findViewById(R.id.ivServices);

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerHeader;
      RecyclerView recyclerHeader = rootView.findViewById(id);
      if (recyclerHeader == null) {
        break missingId;
      }

      TextView tvDistributionServices = rootView.findViewById(R.id.tvDistributionServices);

      id = R.id.tvMobile;
      TextView tvMobile = rootView.findViewById(id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = rootView.findViewById(id);
      if (tvOpenTime == null) {
        break missingId;
      }

      TextView tvPayType = rootView.findViewById(R.id.tvPayType);

      TextView tvStoreAnnouncement = rootView.findViewById(R.id.tvStoreAnnouncement);

      TextView tvStoreName = rootView.findViewById(R.id.tvStoreName);

      TextView tvStoreService = rootView.findViewById(R.id.tvStoreService);

      TextView tvTipe = rootView.findViewById(R.id.tvTipe);

      AutoScrollTextView tvaddress = rootView.findViewById(R.id.tvaddress);

      // The cast assumes the root is a LinearLayout; any other root type fails with
      // ClassCastException rather than the missing-view error.
      return new FragmentStoreInfoBinding((LinearLayout) rootView, addressLayout, campaignsLayout,
          campaignsTips, environmentLayout, frameLayout, ivHeader, ivServices, recycler,
          recyclerHeader, tvDistributionServices, tvMobile, tvOpenTime, tvPayType,
          tvStoreAnnouncement, tvStoreName, tvStoreService, tvTipe, tvaddress);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:id/name string, for example ending in id/tvMobile, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
