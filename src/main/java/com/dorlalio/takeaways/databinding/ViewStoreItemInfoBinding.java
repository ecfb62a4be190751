/*
 * Holds typed references to the 22 child views of the view_store_item_info layout, 12 of them
 * required and 10 optional. inflate puts the layout into a caller-supplied parent and passes that
 * parent to bind. bind finds each child by id in alphabetical order of the field names, and it can
 * also be called directly on any view whose subtree already contains the children. A missing
 * required child makes bind throw a NullPointerException naming its id. Optional children are
 * stored as whatever the lookup returned, possibly null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemCloseOrderTipsView;
import com.dorlalio.takeaways.module.takeaway.view.store.StoreItemRankingView;

import java.util.Objects;

public final class ViewStoreItemInfoBinding implements ViewBinding {
  /**
   * After inflate this is the parent that received the layout, so getRoot does not return a view
   * created by this class.
   */
  @NonNull
  private final View rootView;

  /**
   * Nullable fields such as this one are not checked in bind; callers must test for null before
   * touching them.
   */
  @Nullable
  public final TextView shopItemCategory;

  /**
   * The generic findViewById casts to this field's type on assignment, so a view of another type
   * at this id fails in bind with a ClassCastException.
   */
  @NonNull
  public final StoreItemCloseOrderTipsView shopItemCloseOrderTip;

  @Nullable
  public final LinearLayout shopItemEvaluate;

  @Nullable
  public final ImageView shopItemEvaluateImg;

  @NonNull
  public final TextView shopItemEvaluateValue;

  @NonNull
  public final ImageView shopItemFreeImg;

  @Nullable
  public final TextView shopItemFreeTips;

  @NonNull
  public final TextView shopItemFreeValue;

  @NonNull
  public final View shopItemLlFree;

  @NonNull
  public final TextView shopItemName;

  @NonNull
  public final AppCompatTextView shopItemOriginFree;

  @NonNull
  public final TextView shopItemOverTime;

  @NonNull
  public final ImageView shopItemPosImg;

  @NonNull
  public final TextView shopItemPosValue;

  @Nullable
  public final StoreItemRankingView shopItemRanking;

  @Nullable
  public final TextView shopItemSaleNum;

  @Nullable
  public final TextView shopItemSaleNumValue;

  @Nullable
  public final TextView shopItemSold;

  @NonNull
  public final ImageView shopItemTimeImg;

  @NonNull
  public final TextView shopItemTimeValue;

  @Nullable
  public final LinearLayout shopItemVat;

  @Nullable
  public final TextView shopItemVatValue;

  private ViewStoreItemInfoBinding(@NonNull View rootView, @Nullable TextView shopItemCategory,
      @NonNull StoreItemCloseOrderTipsView shopItemCloseOrderTip,
      @Nullable LinearLayout shopItemEvaluate, @Nullable ImageView shopItemEvaluateImg,
      @NonNull TextView shopItemEvaluateValue, @NonNull ImageView shopItemFreeImg,
      @Nullable TextView shopItemFreeTips, @NonNull TextView shopItemFreeValue,
      @NonNull View shopItemLlFree, @NonNull TextView shopItemName,
      @NonNull AppCompatTextView shopItemOriginFree, @NonNull TextView shopItemOverTime,
      @NonNull ImageView shopItemPosImg, @NonNull TextView shopItemPosValue,
      @Nullable StoreItemRankingView shopItemRanking, @Nullable TextView shopItemSaleNum,
      @Nullable TextView shopItemSaleNumValue, @Nullable TextView shopItemSold,
      @NonNull ImageView shopItemTimeImg, @NonNull TextView shopItemTimeValue,
      @Nullable LinearLayout shopItemVat, @Nullable TextView shopItemVatValue) {
    this.rootView = rootView;
    this.shopItemCategory = shopItemCategory;
    this.shopItemCloseOrderTip = shopItemCloseOrderTip;
    this.shopItemEvaluate = shopItemEvaluate;
    this.shopItemEvaluateImg = shopItemEvaluateImg;
    this.shopItemEvaluateValue = shopItemEvaluateValue;
    this.shopItemFreeImg = shopItemFreeImg;
    this.shopItemFreeTips = shopItemFreeTips;
    this.shopItemFreeValue = shopItemFreeValue;
    this.shopItemLlFree = shopItemLlFree;
    this.shopItemName = shopItemName;
    this.shopItemOriginFree = shopItemOriginFree;
    this.shopItemOverTime = shopItemOverTime;
    this.shopItemPosImg = shopItemPosImg;
    this.shopItemPosValue = shopItemPosValue;
    this.shopItemRanking = shopItemRanking;
    this.shopItemSaleNum = shopItemSaleNum;
    this.shopItemSaleNumValue = shopItemSaleNumValue;
    this.shopItemSold = shopItemSold;
    this.shopItemTimeImg = shopItemTimeImg;
    this.shopItemTimeValue = shopItemTimeValue;
    this.shopItemVat = shopItemVat;
    this.shopItemVatValue = shopItemVatValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, because the layout is attached to that container and the
    // container becomes the root.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent the two-argument inflate attaches the content to it, so no separate
    // addView is needed.
    inflater.inflate(R.layout.view_store_item_info, parent);
    // bind receives parent, not the inflate result, and findViewById searches parent's whole
    // subtree; a child of parent already present with a matching id may be found first and bound
    // instead of the new one.
    return bind(parent);
  }

  /**
   * Scans the ids in a fixed order. For example, if shopItemName is absent but every earlier
   * required view is present, id ends as R.id.shopItemName and the later lookups are skipped.
   */
  @NonNull
  public static ViewStoreItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each required check breaks out of this block to the error path after it, skipping the
    // return.
    missingId: {
      // Optional lookups still overwrite id. This is harmless because a break only ever follows a
      // required lookup, so id always names the view that failed.
      id = R.id.shopItemCategory;
      TextView shopItemCategory = rootView.findViewById(id);

      id = R.id.shopItemCloseOrderTip;
      StoreItemCloseOrderTipsView shopItemCloseOrderTip = rootView.findViewById(id);
      if (shopItemCloseOrderTip == null) {
        break missingId;
      }

      id = R.id.shopItemEvaluate;
      LinearLayout shopItemEvaluate = rootView.findViewById(id);

      id = R.id.shopItemEvaluateImg;
      ImageView shopItemEvaluateImg = rootView.findViewById(id);

      id = R.id.shopItemEvaluateValue;
      TextView shopItemEvaluateValue = rootView.findViewById(id);
      if (shopItemEvaluateValue == null) {
        break missingId;
      }

      id = R.id.shopItemFreeImg;
      ImageView shopItemFreeImg = rootView.findViewById(id);
      if (shopItemFreeImg == null) {
        break missingId;
      }

      id = R.id.shopItemFreeTips;
      TextView shopItemFreeTips = rootView.findViewById(id);

      id = R.id.shopItemFreeValue;
      TextView shopItemFreeValue = rootView.findViewById(id);
      if (shopItemFreeValue == null) {
        break missingId;
      }

      id = R.id.shopItemLlFree;
      View shopItemLlFree = rootView.findViewById(id);
      if (shopItemLlFree == null) {
        break missingId;
      }

      id = R.id.shopItemName;
      TextView shopItemName = rootView.findViewById(id);
      if (shopItemName == null) {
        break missingId;
      }

      id = R.id.shopItemOriginFree;
      // Declared as AppCompatTextView rather than TextView, so the view at this id must be that
      // type or a subclass.
      AppCompatTextView shopItemOriginFree = rootView.findViewById(id);
      if (shopItemOriginFree == null) {
        break missingId;
      }

      id = R.id.shopItemOverTime;
      TextView shopItemOverTime = rootView.findViewById(id);
      if (shopItemOverTime == null) {
        break missingId;
      }

      id = R.id.shopItemPosImg;
      ImageView shopItemPosImg = rootView.findViewById(id);
      if (shopItemPosImg == null) {
        break missingId;
      }

      id = R.id.shopItemPosValue;
      TextView shopItemPosValue = rootView.findViewById(id);
      if (shopItemPosValue == null) {
        break missingId;
      }

      id = R.id.shopItemRanking;
      StoreItemRankingView shopItemRanking = rootView.findViewById(id);

      id = R.id.shopItemSaleNum;
      TextView shopItemSaleNum = rootView.findViewById(id);

      id = R.id.shopItemSaleNumValue;
      TextView shopItemSaleNumValue = rootView.findViewById(id);

      id = R.id.shopItemSold;
      TextView shopItemSold = rootView.findViewById(id);

      id = R.id.shopItemTimeImg;
      ImageView shopItemTimeImg = rootView.findViewById(id);
      if (shopItemTimeImg == null) {
        break missingId;
      }

      id = R.id.shopItemTimeValue;
      TextView shopItemTimeValue = rootView.findViewById(id);
      if (shopItemTimeValue == null) {
        break missingId;
      }

      id = R.id.shopItemVat;
      LinearLayout shopItemVat = rootView.findViewById(id);

      id = R.id.shopItemVatValue;
      TextView shopItemVatValue = rootView.findViewById(id);

      // Reached only if all 12 required lookups succeeded; the 10 optional ones may still be null.
      return new ViewStoreItemInfoBinding(rootView, shopItemCategory, shopItemCloseOrderTip,
          shopItemEvaluate, shopItemEvaluateImg, shopItemEvaluateValue, shopItemFreeImg,
          shopItemFreeTips, shopItemFreeValue, shopItemLlFree, shopItemName, shopItemOriginFree,
          shopItemOverTime, shopItemPosImg, shopItemPosValue, shopItemRanking, shopItemSaleNum,
          shopItemSaleNumValue, shopItemSold, shopItemTimeImg, shopItemTimeValue, shopItemVat,
          shopItemVatValue);
    }
    // Converts the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so an incomplete layout shows up as a crash at bind time rather than as a later
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
