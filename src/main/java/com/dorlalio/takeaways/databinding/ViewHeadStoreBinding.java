/*
 * Gives typed access to the views of R.layout.view_head_store. A binding comes either from
 * inflate, which attaches the layout to a caller's parent and then binds that parent, or from bind
 * on a view tree the caller already holds. bind looks up each view id under the root in a fixed
 * order and stops at the first required one it cannot find, reporting that id by resource name. If
 * all required lookups succeed, it hands the views to the private constructor, which keeps them in
 * final public fields that never change afterwards.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.view.CloseStatusView;
import com.dorlalio.takeaways.module.store.view.CouponsStoreView;
import com.dorlalio.takeaways.module.store.view.StoreCollectionOrderView;
import com.dorlalio.takeaways.module.store.view.StoreStatusView;
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView;
import com.dorlalio.takeaways.widget.CornersGifView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Objects;

public final class ViewHeadStoreBinding implements ViewBinding {
  /**
   * The view that bind searched; after inflate this is the parent passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout campaignsLayout;

  @NonNull
  public final FlexboxLayout campaignsList;

  @NonNull
  public final CloseStatusView closeStatusView;

  @NonNull
  public final StoreCollectionOrderView collectionView;

  @NonNull
  public final LinearLayout coupLayout;

  @NonNull
  public final TextView coupNum;

  @NonNull
  public final CouponsStoreView couponStore;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivMoreDown;

  @NonNull
  public final CornersGifView ivStoreLogo;

  @NonNull
  public final ConstraintLayout logoLayoutBusinessHead;

  @NonNull
  public final LinearLayout nameBusinessLayout;

  @NonNull
  public final SlidingPaneLayout shopDetailSpace;

  @NonNull
  public final TextView shopItemTag;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final StoreStatusView storeStatus;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final StoreTogetherEnterView togetherEnterView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNameBusinessHead;

  @NonNull
  public final TextView tvNoteBusinessHead;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTogether;

  @NonNull
  public final TextView tvVatCN;

  @NonNull
  public final TextView useless;

  /**
   * Private, so bind is the only way to build an instance; it copies each argument into the field
   * of the same name and checks nothing itself.
   */
  private ViewHeadStoreBinding(@NonNull View rootView, @NonNull LinearLayout campaignsLayout,
      @NonNull FlexboxLayout campaignsList, @NonNull CloseStatusView closeStatusView,
      @NonNull StoreCollectionOrderView collectionView, @NonNull LinearLayout coupLayout,
      @NonNull TextView coupNum, @NonNull CouponsStoreView couponStore,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivExpand,
      @NonNull ImageView ivMoreDown, @NonNull CornersGifView ivStoreLogo,
      @NonNull ConstraintLayout logoLayoutBusinessHead, @NonNull LinearLayout nameBusinessLayout,
      @NonNull SlidingPaneLayout shopDetailSpace, @NonNull TextView shopItemTag,
      @NonNull LinearLayout statusLayout, @NonNull StoreStatusView storeStatus,
      @NonNull LinearLayout tagLayout, @NonNull StoreTogetherEnterView togetherEnterView,
      @NonNull TextView tvClose, @NonNull TextView tvNameBusinessHead,
      @NonNull TextView tvNoteBusinessHead, @NonNull TextView tvScore, @NonNull TextView tvTogether,
      @NonNull TextView tvVatCN, @NonNull TextView useless) {
    this.rootView = rootView;
    this.campaignsLayout = campaignsLayout;
    this.campaignsList = campaignsList;
    this.closeStatusView = closeStatusView;
    this.collectionView = collectionView;
    this.coupLayout = coupLayout;
    this.coupNum = coupNum;
    this.couponStore = couponStore;
    this.headerLayout = headerLayout;
    this.ivExpand = ivExpand;
    this.ivMoreDown = ivMoreDown;
    this.ivStoreLogo = ivStoreLogo;
    this.logoLayoutBusinessHead = logoLayoutBusinessHead;
    this.nameBusinessLayout = nameBusinessLayout;
    this.shopDetailSpace = shopDetailSpace;
    this.shopItemTag = shopItemTag;
    this.statusLayout = statusLayout;
    this.storeStatus = storeStatus;
    this.tagLayout = tagLayout;
    this.togetherEnterView = togetherEnterView;
    this.tvClose = tvClose;
    this.tvNameBusinessHead = tvNameBusinessHead;
    this.tvNoteBusinessHead = tvNoteBusinessHead;
    this.tvScore = tvScore;
    this.tvTogether = tvTogether;
    this.tvVatCN = tvVatCN;
    this.useless = useless;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given, so for a binding made by inflate it is the caller's parent
    // group, which may hold other children as well.
    return rootView;
  }

  @NonNull
  public static ViewHeadStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent has to exist because the layout is attached to it and it then becomes the root
    // that bind searches.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so its return value is not needed here.
    inflater.inflate(R.layout.view_head_store, parent);
    // bind searches all of parent, so a view already under parent with one of these ids can be
    // matched before the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static ViewHeadStoreBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being checked, so that after a break the code below the block
    // knows which view was missing.
    int id;
    // Labeled block with one way out for failures: every failed check breaks to the throw below,
    // and only a run where each checked view is found reaches the return inside.
    missingId: {
      // Checks stop at the first missing required view, so only that one is named even if several
      // are absent.
      id = R.id.campaignsLayout;
      LinearLayout campaignsLayout = rootView.findViewById(R.id.campaignsLayout);
      if (campaignsLayout == null) {
        break missingId;
      }

      id = R.id.campaignsList;
      FlexboxLayout campaignsList = rootView.findViewById(R.id.campaignsList);
      if (campaignsList == null) {
        break missingId;
      }

      id = R.id.closeStatusView;
      CloseStatusView closeStatusView = rootView.findViewById(R.id.closeStatusView);
      if (closeStatusView == null) {
        break missingId;
      }

      id = R.id.collectionView;
      StoreCollectionOrderView collectionView = rootView.findViewById(R.id.collectionView);
      if (collectionView == null) {
        break missingId;
      }

      // coupLayout and coupNum are looked up without a null check and id is not set for them, so
      // their absence does not stop bind and whatever findViewById returned is passed on.
      LinearLayout coupLayout = rootView.findViewById(R.id.coupLayout);
      TextView coupNum = rootView.findViewById(R.id.coupNum);
      id = R.id.couponStore;
      CouponsStoreView couponStore = rootView.findViewById(R.id.couponStore);
      if (couponStore == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(R.id.headerLayout);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(R.id.ivExpand);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivMoreDown;
      ImageView ivMoreDown = rootView.findViewById(R.id.ivMoreDown);
      if (ivMoreDown == null) {
        break missingId;
      }

      id = R.id.ivStoreLogo;
      CornersGifView ivStoreLogo = rootView.findViewById(R.id.ivStoreLogo);
      if (ivStoreLogo == null) {
        break missingId;
      }

      // These three views are also read without a check, so bind goes on to shopItemTag whether or
      // not they exist.
      ConstraintLayout logoLayoutBusinessHead = rootView.findViewById(R.id.logoLayoutBusinessHead);
      LinearLayout nameBusinessLayout = rootView.findViewById(R.id.nameBusinessLayout);
      SlidingPaneLayout shopDetailSpace = rootView.findViewById(R.id.shopDetailSpace);
      id = R.id.shopItemTag;
      TextView shopItemTag = rootView.findViewById(R.id.shopItemTag);
      if (shopItemTag == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(R.id.statusLayout);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.storeStatus;
      StoreStatusView storeStatus = rootView.findViewById(R.id.storeStatus);
      if (storeStatus == null) {
        break missingId;
      }

      // tagLayout is read without a check, like the unchecked views above.
      LinearLayout tagLayout = rootView.findViewById(R.id.tagLayout);
      id = R.id.togetherEnterView;
      StoreTogetherEnterView togetherEnterView = rootView.findViewById(R.id.togetherEnterView);
      if (togetherEnterView == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(R.id.tvClose);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvNameBusinessHead;
      TextView tvNameBusinessHead = rootView.findViewById(R.id.tvNameBusinessHead);
      if (tvNameBusinessHead == null) {
        break missingId;
      }

      id = R.id.tvNoteBusinessHead;
      TextView tvNoteBusinessHead = rootView.findViewById(R.id.tvNoteBusinessHead);
      if (tvNoteBusinessHead == null) {
        break missingId;
      }

      // tvScore, tvTogether and tvVatCN are unchecked; id keeps the togetherEnterView value until
      // useless is looked up.
      TextView tvScore = rootView.findViewById(R.id.tvScore);
      TextView tvTogether = rootView.findViewById(R.id.tvTogether);
      TextView tvVatCN = rootView.findViewById(R.id.tvVatCN);
      id = R.id.useless;
      TextView useless = rootView.findViewById(R.id.useless);
      if (useless == null) {
        break missingId;
      }

      // Reached only when every checked lookup found its view; the arguments follow the
      // constructor's parameter order.
      return new ViewHeadStoreBinding(rootView, campaignsLayout, campaignsList,
          closeStatusView, collectionView, coupLayout, coupNum, couponStore, headerLayout,
          ivExpand, ivMoreDown, ivStoreLogo, logoLayoutBusinessHead, nameBusinessLayout,
          shopDetailSpace, shopItemTag, statusLayout, storeStatus, tagLayout, togetherEnterView,
          tvClose, tvNameBusinessHead, tvNoteBusinessHead, tvScore, tvTogether, tvVatCN, useless);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvClose
    // gives a message ending in ":id/tvClose".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException at bind time rather than
    // surfacing later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
