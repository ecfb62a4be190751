/*
 * Holds typed references to the six child views of layout view_order_bag_product_item: five
 * TextViews and one RoundedImageView. inflate attaches the layout's views to a caller's parent,
 * then hands that same parent to bind. The constructor is private, so every instance comes from
 * bind. bind looks up each required id under the root in a fixed order and either builds the
 * binding or throws, naming the first id it could not find.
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

public final class ViewOrderBagProductItemBinding implements ViewBinding {
  /**
   * The view that bind searched from; when the binding is built through inflate, this is the
   * parent passed in, not a newly inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView orderBagProductItemFinalPrice;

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
   * Only bind calls this, and it passes each view only after checking that it is non-null.
   */
  private ViewOrderBagProductItemBinding(@NonNull View rootView,
      @NonNull TextView orderBagProductItemFinalPrice, @NonNull RoundedImageView orderBagProductItemImg,
      @NonNull TextView orderBagProductItemName, @NonNull TextView orderBagProductItemNum,
      @NonNull TextView orderBagProductItemOption, @NonNull TextView orderBagProductItemPrice) {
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
  public static ViewOrderBagProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, which is why bind searches
    // parent rather than a returned view.
    inflater.inflate(R.layout.view_order_bag_product_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderBagProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.orderBagProductItemFinalPrice;
      // findViewById has a generic return type that is cast on assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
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

      // Reached only when all six lookups returned non-null, which matches the constructor's
      // NonNull parameters.
      return new ViewOrderBagProductItemBinding(rootView, orderBagProductItemFinalPrice,
          orderBagProductItemImg, orderBagProductItemName, orderBagProductItemNum,
          orderBagProductItemOption, orderBagProductItemPrice);
    }
    // For example, if the first two ids resolve but orderBagProductItemName does not, id holds
    // that third id and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
