/*
 * Gives typed access to the views of R.layout.view_head_super_store. inflate attaches that layout
 * to a caller's parent and binds the parent, while bind works on any view tree the caller holds.
 * bind looks up seventeen views by id, each one required, and throws with the resource name of the
 * first one missing. On success they go to the private constructor and stay in final public
 * fields.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.view.StoreSuperStatusView;
import com.dorlalio.takeaways.module.store.view.CouponsStoreView;
import com.dorlalio.takeaways.module.store.view.StoreTogetherEnterView;
import com.dorlalio.takeaways.widget.CornersGifView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Objects;

public final class ViewHeadSuperStoreBinding implements ViewBinding {
  /**
   * The searched root; after inflate it is the caller's parent rather than a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout campaignsLayout;

  @NonNull
  public final FlexboxLayout campaignsList;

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
  public final TextView shopItemTag;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final StoreSuperStatusView storeStatus;

  @NonNull
  public final StoreTogetherEnterView togetherEnterView;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFriendTogether;

  @NonNull
  public final TextView tvNoteBusinessHead;

  @NonNull
  public final TextView useless;

  /**
   * Private, reached only from bind; it stores each argument in its matching field without checks.
   */
  private ViewHeadSuperStoreBinding(@NonNull View rootView,
      @NonNull LinearLayout campaignsLayout, @NonNull FlexboxLayout campaignsList,
      @NonNull LinearLayout coupLayout, @NonNull TextView coupNum,
      @NonNull CouponsStoreView couponStore, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView ivExpand, @NonNull ImageView ivMoreDown,
      @NonNull CornersGifView ivStoreLogo, @NonNull TextView shopItemTag,
      @NonNull LinearLayout statusLayout, @NonNull StoreSuperStatusView storeStatus,
      @NonNull StoreTogetherEnterView togetherEnterView, @NonNull TextView tvClose,
      @NonNull TextView tvFriendTogether, @NonNull TextView tvNoteBusinessHead,
      @NonNull TextView useless) {
    this.rootView = rootView;
    this.campaignsLayout = campaignsLayout;
    this.campaignsList = campaignsList;
    this.coupLayout = coupLayout;
    this.coupNum = coupNum;
    this.couponStore = couponStore;
    this.headerLayout = headerLayout;
    this.ivExpand = ivExpand;
    this.ivMoreDown = ivMoreDown;
    this.ivStoreLogo = ivStoreLogo;
    this.shopItemTag = shopItemTag;
    this.statusLayout = statusLayout;
    this.storeStatus = storeStatus;
    this.togetherEnterView = togetherEnterView;
    this.tvClose = tvClose;
    this.tvFriendTogether = tvFriendTogether;
    this.tvNoteBusinessHead = tvNoteBusinessHead;
    this.useless = useless;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Gives back the view bind searched, which after inflate is the caller's parent group.
    return rootView;
  }

  @NonNull
  public static ViewHeadSuperStoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is attached to parent and parent is then the root bind searches.
    Objects.requireNonNull(parent, "parent");
    // A non-null root makes LayoutInflater attach the new views to parent, so the return value is
    // ignored.
    inflater.inflate(R.layout.view_head_super_store, parent);
    // The search covers all of parent, so a view already under it with a matching id can be found
    // instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static ViewHeadSuperStoreBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after a break can name the missing view.
    int id;
    // Any failed check breaks out to the throw below; the return inside is reached only when all
    // seventeen views are found.
    missingId: {
      // Views are checked in declaration order and the first missing one ends the search, so a
      // later missing view is reported only once the earlier ones exist.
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

      // Here coupLayout and coupNum are checked like every other view, so bind fails if either is
      // absent.
      id = R.id.coupLayout;
      LinearLayout coupLayout = rootView.findViewById(R.id.coupLayout);
      if (coupLayout == null) {
        break missingId;
      }

      id = R.id.coupNum;
      TextView coupNum = rootView.findViewById(R.id.coupNum);
      if (coupNum == null) {
        break missingId;
      }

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
      StoreSuperStatusView storeStatus = rootView.findViewById(R.id.storeStatus);
      if (storeStatus == null) {
        break missingId;
      }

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

      id = R.id.tvFriendTogether;
      TextView tvFriendTogether = rootView.findViewById(R.id.tvFriendTogether);
      if (tvFriendTogether == null) {
        break missingId;
      }

      id = R.id.tvNoteBusinessHead;
      TextView tvNoteBusinessHead = rootView.findViewById(R.id.tvNoteBusinessHead);
      if (tvNoteBusinessHead == null) {
        break missingId;
      }

      id = R.id.useless;
      TextView useless = rootView.findViewById(R.id.useless);
      if (useless == null) {
        break missingId;
      }

      // Reached only after all checks pass, so every argument is non-null.
      return new ViewHeadSuperStoreBinding(rootView, campaignsLayout, campaignsList,
          coupLayout, coupNum, couponStore, headerLayout, ivExpand, ivMoreDown, ivStoreLogo,
          shopItemTag, statusLayout, storeStatus, togetherEnterView, tvClose, tvFriendTogether,
          tvNoteBusinessHead, useless);
    }
    // getResourceName gives the id in package:type/entry form, so a missing useless view yields a
    // message ending in ":id/useless".
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with NullPointerException and the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
