/*
 * Binds the views of the view_store_item layout to typed fields so callers reach each child
 * without repeated lookups. inflate adds the layout's content to a given parent and then hands
 * that parent to bind, which searches it by id. bind can also be called directly on any view that
 * already holds these children. Each @NonNull field is checked during bind, and a missing one
 * aborts with a NullPointerException naming its id. Each @Nullable field is looked up but never
 * checked, so it may be null and callers must test it before use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemActiveLayout;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemHotProductView;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemInfoView;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemRankingView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewStoreItemBinding implements ViewBinding {
  /**
   * The view the lookups were run against; after inflate this is the parent passed in, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space businessCenter;

  /**
   * May be null because bind stores whatever findViewById returns for this id without checking it.
   */
  @Nullable
  public final CardView cardViewImg;

  @NonNull
  public final StoreItemHotProductView shopItemActiveGoods;

  @NonNull
  public final StoreItemActiveLayout shopItemActiveLayout;

  @Nullable
  public final TextView shopItemCartNum;

  @NonNull
  public final TextView shopItemClosedStatus;

  @Nullable
  public final TextView shopItemHotActive1;

  @Nullable
  public final TextView shopItemHotActive2;

  @NonNull
  public final RoundedImageView shopItemImg;

  @NonNull
  public final StoreItemInfoView shopItemInfo;

  @NonNull
  public final View shopItemLine;

  @Nullable
  public final RoundedImageView shopItemLogo;

  @Nullable
  public final StoreItemRankingView shopItemRanking;

  @Nullable
  public final Space shopItemSpace;

  @NonNull
  public final TextView shopItemTag;

  @NonNull
  public final LinearLayout shopItemTagLayout;

  @Nullable
  public final View shopItemTagTriangle;

  @Nullable
  public final TextView shopOutRangeItem;

  private ViewStoreItemBinding(@NonNull View rootView, @NonNull Space businessCenter,
      @Nullable CardView cardViewImg, @NonNull StoreItemHotProductView shopItemActiveGoods,
      @NonNull StoreItemActiveLayout shopItemActiveLayout, @Nullable TextView shopItemCartNum,
      @NonNull TextView shopItemClosedStatus, @Nullable TextView shopItemHotActive1,
      @Nullable TextView shopItemHotActive2, @NonNull RoundedImageView shopItemImg,
      @NonNull StoreItemInfoView shopItemInfo, @NonNull View shopItemLine,
      @Nullable RoundedImageView shopItemLogo, @Nullable StoreItemRankingView shopItemRanking,
      @Nullable Space shopItemSpace, @NonNull TextView shopItemTag,
      @NonNull LinearLayout shopItemTagLayout, @Nullable View shopItemTagTriangle,
      @Nullable TextView shopOutRangeItem) {
    this.rootView = rootView;
    this.businessCenter = businessCenter;
    this.cardViewImg = cardViewImg;
    this.shopItemActiveGoods = shopItemActiveGoods;
    this.shopItemActiveLayout = shopItemActiveLayout;
    this.shopItemCartNum = shopItemCartNum;
    this.shopItemClosedStatus = shopItemClosedStatus;
    this.shopItemHotActive1 = shopItemHotActive1;
    this.shopItemHotActive2 = shopItemHotActive2;
    this.shopItemImg = shopItemImg;
    this.shopItemInfo = shopItemInfo;
    this.shopItemLine = shopItemLine;
    this.shopItemLogo = shopItemLogo;
    this.shopItemRanking = shopItemRanking;
    this.shopItemSpace = shopItemSpace;
    this.shopItemTag = shopItemTag;
    this.shopItemTagLayout = shopItemTagLayout;
    this.shopItemTagTriangle = shopItemTagTriangle;
    this.shopOutRangeItem = shopOutRangeItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, since the layout is added straight into it and the parent becomes
   * the binding's root.
   */
  @NonNull
  public static ViewStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches the inflated content to parent, so the
    // views are already children of parent when bind searches it.
    inflater.inflate(R.layout.view_store_item, parent);
    // Searching parent rather than the inflate result works because findViewById looks through the
    // whole subtree; if parent already held another view with one of these ids, whichever that
    // search reaches first is bound.
    return bind(parent);
  }

  /**
   * Looks up every id in a fixed order and checks only the required ones; the first required view
   * that is missing stops the scan, and later ids are not looked up.
   */
  @NonNull
  public static ViewStoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Any failed check breaks out of this labeled block, past the return, to the shared error path
    // below. id still holds the failing id because it is reassigned only before each lookup, and
    // every break follows directly after a required one.
    missingId: {
      id = R.id.businessCenter;
      Space businessCenter = rootView.findViewById(id);
      if (businessCenter == null) {
        break missingId;
      }

      // Optional view: the id is still recorded, but a null result is kept and passed on to the
      // constructor.
      id = R.id.cardViewImg;
      CardView cardViewImg = rootView.findViewById(id);

      id = R.id.shopItemActiveGoods;
      StoreItemHotProductView shopItemActiveGoods = rootView.findViewById(id);
      if (shopItemActiveGoods == null) {
        break missingId;
      }

      id = R.id.shopItemActiveLayout;
      StoreItemActiveLayout shopItemActiveLayout = rootView.findViewById(id);
      if (shopItemActiveLayout == null) {
        break missingId;
      }

      id = R.id.shopItemCartNum;
      TextView shopItemCartNum = rootView.findViewById(id);

      id = R.id.shopItemClosedStatus;
      TextView shopItemClosedStatus = rootView.findViewById(id);
      if (shopItemClosedStatus == null) {
        break missingId;
      }

      id = R.id.shopItemHotActive1;
      TextView shopItemHotActive1 = rootView.findViewById(id);

      id = R.id.shopItemHotActive2;
      TextView shopItemHotActive2 = rootView.findViewById(id);

      id = R.id.shopItemImg;
      RoundedImageView shopItemImg = rootView.findViewById(id);
      if (shopItemImg == null) {
        break missingId;
      }

      id = R.id.shopItemInfo;
      StoreItemInfoView shopItemInfo = rootView.findViewById(id);
      if (shopItemInfo == null) {
        break missingId;
      }

      id = R.id.shopItemLine;
      View shopItemLine = rootView.findViewById(id);
      if (shopItemLine == null) {
        break missingId;
      }

      id = R.id.shopItemLogo;
      RoundedImageView shopItemLogo = rootView.findViewById(id);

      id = R.id.shopItemRanking;
      StoreItemRankingView shopItemRanking = rootView.findViewById(id);

      id = R.id.shopItemSpace;
      Space shopItemSpace = rootView.findViewById(id);

      id = R.id.shopItemTag;
      TextView shopItemTag = rootView.findViewById(id);
      if (shopItemTag == null) {
        break missingId;
      }

      id = R.id.shopItemTagLayout;
      LinearLayout shopItemTagLayout = rootView.findViewById(id);
      if (shopItemTagLayout == null) {
        break missingId;
      }

      id = R.id.shopItemTagTriangle;
      View shopItemTagTriangle = rootView.findViewById(id);

      id = R.id.shopOutRangeItem;
      TextView shopOutRangeItem = rootView.findViewById(id);

      // Reached only when every required view was found, so all @NonNull arguments here are
      // non-null.
      return new ViewStoreItemBinding(rootView, businessCenter, cardViewImg, shopItemActiveGoods,
          shopItemActiveLayout, shopItemCartNum, shopItemClosedStatus, shopItemHotActive1,
          shopItemHotActive2, shopItemImg, shopItemInfo, shopItemLine, shopItemLogo,
          shopItemRanking, shopItemSpace, shopItemTag, shopItemTagLayout, shopItemTagTriangle,
          shopOutRangeItem);
    }
    // Turns the failed numeric id into its package:type/entry resource name so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers get no compile-time prompt to handle a layout that lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
