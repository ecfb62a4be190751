/*
 * Binds the city-express confirm-order layout to typed references for its root LinearLayout and 28
 * child views, so callers reach views through fields instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up every child by id in a fixed sequence and passes the
 * results to the private constructor. All fields are final and set once, and each refers to a view
 * found under the root, so none is null. A layout lacking any listed id makes bind throw instead
 * of returning a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

/**
 * Implements ViewBinding, so code written against that interface can reach the inflated tree
 * through getRoot without knowing this concrete layout.
 */
public final class ActivityCityExpressConfirmOrderBinding implements ViewBinding {
  /**
   * The view that bind received, narrowed to LinearLayout; it is kept private because getRoot is
   * the access path to it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is set only from a findViewById result that bind checked
   * for null. The declared class must match the class the layout uses for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView cityExpressAgreement;

  @NonNull
  public final LinearLayout cityExpressAgreementLayout;

  @NonNull
  public final TextView cityExpressCost;

  @NonNull
  public final ImageView cityExpressPriceDescImg;

  @NonNull
  public final TextView cityExpressPriceText;

  @NonNull
  public final ImageView cityExpressSelect;

  @NonNull
  public final TextView cityExpressToPay;

  @NonNull
  public final ConstraintLayout clItemInfo;

  /**
   * Typed as plain View, so bind accepts any view class carrying this id; callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ConstraintLayout llReceiveAddress;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final ConstraintLayout llSendAddress;

  /**
   * Uses the app's own PictureLayout widget; the layout must declare this class or a subclass
   * under this id for the lookup in bind to assign.
   */
  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvItemTitle;

  @NonNull
  public final TextView tvItemType;

  @NonNull
  public final TextView tvItemTypeTitle;

  @NonNull
  public final TextView tvItemWeight;

  @NonNull
  public final TextView tvItemWeightTitle;

  @NonNull
  public final TextView tvPickupTime;

  @NonNull
  public final TextView tvReceiveAddress;

  @NonNull
  public final TextView tvReceiveAddressDes;

  @NonNull
  public final TextView tvRedPacket;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvSendAddressDes;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   * Neighbouring parameters often share a type, so a reordering that is out of step with the call
   * at the end of bind would still compile and put views in the wrong fields.
   */
  private ActivityCityExpressConfirmOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityExpressAgreement, @NonNull LinearLayout cityExpressAgreementLayout,
      @NonNull TextView cityExpressCost, @NonNull ImageView cityExpressPriceDescImg,
      @NonNull TextView cityExpressPriceText, @NonNull ImageView cityExpressSelect,
      @NonNull TextView cityExpressToPay, @NonNull ConstraintLayout clItemInfo,
      @NonNull View divider, @NonNull View divider1, @NonNull ImageView ivReceive,
      @NonNull ImageView ivSend, @NonNull ConstraintLayout llReceiveAddress,
      @NonNull LinearLayout llRedPacket, @NonNull ConstraintLayout llSendAddress,
      @NonNull PictureLayout pictureLayout, @NonNull TextView tvExpand,
      @NonNull TextView tvItemTitle, @NonNull TextView tvItemType, @NonNull TextView tvItemTypeTitle,
      @NonNull TextView tvItemWeight, @NonNull TextView tvItemWeightTitle,
      @NonNull TextView tvPickupTime, @NonNull TextView tvReceiveAddress,
      @NonNull TextView tvReceiveAddressDes, @NonNull TextView tvRedPacket,
      @NonNull TextView tvSendAddress, @NonNull TextView tvSendAddressDes) {
    this.rootView = rootView;
    this.cityExpressAgreement = cityExpressAgreement;
    this.cityExpressAgreementLayout = cityExpressAgreementLayout;
    this.cityExpressCost = cityExpressCost;
    this.cityExpressPriceDescImg = cityExpressPriceDescImg;
    this.cityExpressPriceText = cityExpressPriceText;
    this.cityExpressSelect = cityExpressSelect;
    this.cityExpressToPay = cityExpressToPay;
    this.clItemInfo = clItemInfo;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivReceive = ivReceive;
    this.ivSend = ivSend;
    this.llReceiveAddress = llReceiveAddress;
    this.llRedPacket = llRedPacket;
    this.llSendAddress = llSendAddress;
    this.pictureLayout = pictureLayout;
    this.tvExpand = tvExpand;
    this.tvItemTitle = tvItemTitle;
    this.tvItemType = tvItemType;
    this.tvItemTypeTitle = tvItemTypeTitle;
    this.tvItemWeight = tvItemWeight;
    this.tvItemWeightTitle = tvItemWeightTitle;
    this.tvPickupTime = tvPickupTime;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvReceiveAddressDes = tvReceiveAddressDes;
    this.tvRedPacket = tvRedPacket;
    this.tvSendAddress = tvSendAddress;
    this.tvSendAddressDes = tvSendAddressDes;
  }

  /**
   * Returns the same root that was passed to bind, using the narrower LinearLayout return type
   * that the interface allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters generated from a container and
   * is left detached.
   */
  @NonNull
  public static ActivityCityExpressConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies the root's layout parameters even if attachToParent is
   * false; attachToParent true needs a non-null parent, because parent.addView is then called.
   */
  @NonNull
  public static ActivityCityExpressConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root; with true,
    // LayoutInflater would return parent, and bind would search from and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_city_express_confirm_order, parent, false);
    // Attaching after inflation means the added view already carries the layout parameters
    // generated from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as any tree handed to bind directly.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout and whose root or descendants
   * carry all 28 ids.
   */
  @NonNull
  public static ActivityCityExpressConfirmOrderBinding bind(@NonNull View rootView) {
    // Each step assigns the id before calling findViewById, so after a failed lookup this variable
    // still names the missing view for the error message.
    int id;
    // The labeled block gives an early exit: any null result breaks past the constructor call to
    // the throw below, so the method either returns a complete binding or throws.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only the first absent id is
      // reported. For example, if the layout lacks cityExpressCost, the first two lookups succeed,
      // the third returns null, id stays R.id.cityExpressCost, and the remaining 25 lookups never
      // run.
      id = R.id.cityExpressAgreement;
      TextView cityExpressAgreement = rootView.findViewById(id);
      if (cityExpressAgreement == null) {
        break missingId;
      }

      id = R.id.cityExpressAgreementLayout;
      LinearLayout cityExpressAgreementLayout = rootView.findViewById(id);
      if (cityExpressAgreementLayout == null) {
        break missingId;
      }

      id = R.id.cityExpressCost;
      TextView cityExpressCost = rootView.findViewById(id);
      if (cityExpressCost == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescImg;
      ImageView cityExpressPriceDescImg = rootView.findViewById(id);
      if (cityExpressPriceDescImg == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceText;
      TextView cityExpressPriceText = rootView.findViewById(id);
      if (cityExpressPriceText == null) {
        break missingId;
      }

      id = R.id.cityExpressSelect;
      ImageView cityExpressSelect = rootView.findViewById(id);
      if (cityExpressSelect == null) {
        break missingId;
      }

      id = R.id.cityExpressToPay;
      TextView cityExpressToPay = rootView.findViewById(id);
      if (cityExpressToPay == null) {
        break missingId;
      }

      id = R.id.clItemInfo;
      ConstraintLayout clItemInfo = rootView.findViewById(id);
      if (clItemInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.llReceiveAddress;
      ConstraintLayout llReceiveAddress = rootView.findViewById(id);
      if (llReceiveAddress == null) {
        break missingId;
      }

      id = R.id.llRedPacket;
      LinearLayout llRedPacket = rootView.findViewById(id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.llSendAddress;
      ConstraintLayout llSendAddress = rootView.findViewById(id);
      if (llSendAddress == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = rootView.findViewById(id);
      if (tvExpand == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      id = R.id.tvItemType;
      TextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tvItemTypeTitle;
      TextView tvItemTypeTitle = rootView.findViewById(id);
      if (tvItemTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvItemWeight;
      TextView tvItemWeight = rootView.findViewById(id);
      if (tvItemWeight == null) {
        break missingId;
      }

      id = R.id.tvItemWeightTitle;
      TextView tvItemWeightTitle = rootView.findViewById(id);
      if (tvItemWeightTitle == null) {
        break missingId;
      }

      id = R.id.tvPickupTime;
      TextView tvPickupTime = rootView.findViewById(id);
      if (tvPickupTime == null) {
        break missingId;
      }

      id = R.id.tvReceiveAddress;
      TextView tvReceiveAddress = rootView.findViewById(id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tvReceiveAddressDes;
      TextView tvReceiveAddressDes = rootView.findViewById(id);
      if (tvReceiveAddressDes == null) {
        break missingId;
      }

      id = R.id.tvRedPacket;
      TextView tvRedPacket = rootView.findViewById(id);
      if (tvRedPacket == null) {
        break missingId;
      }

      id = R.id.tvSendAddress;
      TextView tvSendAddress = rootView.findViewById(id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tvSendAddressDes;
      TextView tvSendAddressDes = rootView.findViewById(id);
      if (tvSendAddressDes == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a tree with another root class fails here
      // with ClassCastException, even after all 28 children were found.
      return new ActivityCityExpressConfirmOrderBinding((LinearLayout) rootView,
          cityExpressAgreement, cityExpressAgreementLayout, cityExpressCost,
          cityExpressPriceDescImg, cityExpressPriceText, cityExpressSelect, cityExpressToPay,
          clItemInfo, divider, divider1, ivReceive, ivSend, llReceiveAddress, llRedPacket,
          llSendAddress, pictureLayout, tvExpand, tvItemTitle, tvItemType, tvItemTypeTitle,
          tvItemWeight, tvItemWeightTitle, tvPickupTime, tvReceiveAddress, tvReceiveAddressDes,
          tvRedPacket, tvSendAddress, tvSendAddressDes);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name of
    // the form package:id/entry, and throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A mismatch between layout and binding is reported as NullPointerException, so a caller that
    // handles it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
