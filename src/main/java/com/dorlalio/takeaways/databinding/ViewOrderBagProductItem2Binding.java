/*
 * Binds view_order_bag_product_item2, whose six views, a RoundedImageView and five TextViews, are
 * inflated straight into a caller-supplied parent. inflate adds the layout to parent and binds
 * parent, so parent is the root this binding returns. bind checks the six IDs in a fixed order and
 * constructs the binding only when each one is found. Otherwise it throws a NullPointerException
 * naming the first absent ID. Callers fill in the item through the public fields.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

/**
 * 购物车viewbinding
 */
public final class ViewOrderBagProductItem2Binding implements ViewBinding {
  /**
   * The view passed to bind; after inflate it is the caller's parent, which may also hold views
   * unrelated to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView orderBagProductItemFinalPrice;

  /**
   * The layout entry for this ID must be a RoundedImageView, otherwise the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView orderBagProductItemImg;

  @NonNull
  public final TextView orderBagProductItemName;

  @NonNull
  public final TextView orderBagProductItemNum;

  @NonNull
  public final TextView orderBagProductItemOption;

  @NonNull
  public final TextView orderBagProductItemPrice;

  /**
   * Private, so instances come only from bind, after each of the six views has passed its null
   * check.
   */
  private ViewOrderBagProductItem2Binding(@NonNull View rootView,
      @NonNull TextView orderBagProductItemFinalPrice,
      @NonNull RoundedImageView orderBagProductItemImg, @NonNull TextView orderBagProductItemName,
      @NonNull TextView orderBagProductItemNum, @NonNull TextView orderBagProductItemOption,
      @NonNull TextView orderBagProductItemPrice) {
    this.rootView = rootView;
    this.orderBagProductItemFinalPrice = orderBagProductItemFinalPrice;
    this.orderBagProductItemImg = orderBagProductItemImg;
    this.orderBagProductItemName = orderBagProductItemName;
    this.orderBagProductItemNum = orderBagProductItemNum;
    this.orderBagProductItemOption = orderBagProductItemOption;
    this.orderBagProductItemPrice = orderBagProductItemPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderBagProductItem2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the search root for bind, so a null value is rejected
    // here with a NullPointerException that names it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_order_bag_product_item2, parent);
    // Binds parent rather than a new root, so lookups cover everything inside parent, including
    // views that were already there. If parent already holds a view with one of these IDs,
    // findViewById may return that view instead.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderBagProductItem2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order; a row missing both the image and the price reports only the
    // image.
    missingId: {
      id = R.id.orderBagProductItemFinalPrice;
      TextView orderBagProductItemFinalPrice = rootView.findViewById(id);
      if (orderBagProductItemFinalPrice == null) {
        break missingId;
      }

      id = R.id.orderBagProductItemImg;
      RoundedImageView orderBagProductItemImg = rootView.findViewById(id);
      if (orderBagProductItemImg == null) {
        break missingId;
      }

      id = R.id.orderBagProductItemName;
      TextView orderBagProductItemName = rootView.findViewById(id);
      if (orderBagProductItemName == null) {
        break missingId;
      }

      id = R.id.orderBagProductItemNum;
      TextView orderBagProductItemNum = rootView.findViewById(id);
      if (orderBagProductItemNum == null) {
        break missingId;
      }

      id = R.id.orderBagProductItemOption;
      TextView orderBagProductItemOption = rootView.findViewById(id);
      if (orderBagProductItemOption == null) {
        break missingId;
      }

      id = R.id.orderBagProductItemPrice;
      TextView orderBagProductItemPrice = rootView.findViewById(id);
      if (orderBagProductItemPrice == null) {
        break missingId;
      }

      // Every argument has passed its null check by this point, which is what lets the fields be
      // declared NonNull.
      return new ViewOrderBagProductItem2Binding(rootView, orderBagProductItemFinalPrice,
          orderBagProductItemImg, orderBagProductItemName, orderBagProductItemNum,
          orderBagProductItemOption, orderBagProductItemPrice);
    }
    // The error names the missing view, e.g. "com.dorlalio.takeaways:id/orderBagProductItemPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
