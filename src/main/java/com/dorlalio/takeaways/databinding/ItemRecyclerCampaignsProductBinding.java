/*
 * Holds typed references to the views of the item_recycler_campaigns_product layout, whose root
 * must be a ConstraintLayout. Two children, the image and the price, are required. The tag image,
 * tag title and title are optional and are stored as found, possibly null. Both inflate overloads
 * end in bind, which checks the required views first and throws on the first one missing. It then
 * fetches the optional ones without any check. Code that uses the three nullable fields must test
 * them for null before each use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.SlantedTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerCampaignsProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView shopItemActiveGoodsImg;

  @NonNull
  public final TextView shopItemActiveGoodsPrice;

  /**
   * Null whenever the bound tree has no view with this id; bind does not require it.
   */
  @Nullable
  public final RoundedImageView shopItemActiveGoodsTagImage;

  /**
   * Null if the tree lacks this id; callers must check before setting text or style on it.
   */
  @Nullable
  public final SlantedTextView shopItemActiveGoodsTagTitle;

  /**
   * May be null, like the other optional fields; bind accepts its absence without error.
   */
  @Nullable
  public final TextView shopItemActiveGoodsTitle;

  private ItemRecyclerCampaignsProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView shopItemActiveGoodsImg,
      @NonNull TextView shopItemActiveGoodsPrice,
      @Nullable RoundedImageView shopItemActiveGoodsTagImage,
      @Nullable SlantedTextView shopItemActiveGoodsTagTitle,
      @Nullable TextView shopItemActiveGoodsTitle) {
    this.rootView = rootView;
    this.shopItemActiveGoodsImg = shopItemActiveGoodsImg;
    this.shopItemActiveGoodsPrice = shopItemActiveGoodsPrice;
    this.shopItemActiveGoodsTagImage = shopItemActiveGoodsTagImage;
    this.shopItemActiveGoodsTagTitle = shopItemActiveGoodsTagTitle;
    this.shopItemActiveGoodsTitle = shopItemActiveGoodsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCampaignsProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCampaignsProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach, so it returns the root for bind. Attaching afterwards
    // needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.item_recycler_campaigns_product, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemRecyclerCampaignsProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the two required lookups assign id and can break out. A missing image is reported
    // before the price is even searched.
    missingId: {
      id = R.id.shopItemActiveGoodsImg;
      RoundedImageView shopItemActiveGoodsImg = rootView.findViewById(id);
      if (shopItemActiveGoodsImg == null) {
        break missingId;
      }

      id = R.id.shopItemActiveGoodsPrice;
      TextView shopItemActiveGoodsPrice = rootView.findViewById(id);
      if (shopItemActiveGoodsPrice == null) {
        break missingId;
      }

      // Optional views; these may be null
      RoundedImageView shopItemActiveGoodsTagImage = rootView.findViewById(R.id.shopItemActiveGoodsTagImage);

      // The optional lookups neither touch id nor break, so their absence never reaches the
      // exception path. They run only once both required views are found.
      SlantedTextView shopItemActiveGoodsTagTitle = rootView.findViewById(R.id.shopItemActiveGoodsTagTitle);

      TextView shopItemActiveGoodsTitle = rootView.findViewById(R.id.shopItemActiveGoodsTitle);

      // All five references are passed on as found, three of them possibly null. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ItemRecyclerCampaignsProductBinding((ConstraintLayout) rootView,
          shopItemActiveGoodsImg, shopItemActiveGoodsPrice, shopItemActiveGoodsTagImage,
          shopItemActiveGoodsTagTitle, shopItemActiveGoodsTitle);
    }
    // Only a required view can be named here, by its resource name, such as
    // "<package>:id/shopItemActiveGoodsPrice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
