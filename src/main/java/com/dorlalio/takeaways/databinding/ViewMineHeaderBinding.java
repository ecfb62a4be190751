/*
 * Binds the view_mine_header layout, a LinearLayout root with seventeen required child views of
 * ConstraintLayout, LinearLayout, ImageView, RoundedImageView and TextView types. Either inflate
 * overload creates the layout and passes its root to bind; the one-argument overload uses no
 * parent and no attachment. bind looks up all seventeen IDs in declaration order and builds the
 * binding only when every one is present. Otherwise it throws for the first absent ID. Callers
 * read the public fields to show and update what the header displays.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 我的头部view
 */
public final class ViewMineHeaderBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return that narrower type; bind enforces this with a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view and headerLayout are typed ConstraintLayout, so the layout must declare those IDs on
   * a ConstraintLayout or a subclass. Any other class makes the typed lookup in bind throw
   * ClassCastException rather than report a missing view.
   */
  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * The layout entry for this ID must be a RoundedImageView for bind's typed assignment to
   * succeed; a plain ImageView there would fail the cast.
   */
  @NonNull
  public final RoundedImageView ivMineHeaderCustomers;

  @NonNull
  public final ImageView ivPlaintext;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final LinearLayout redPacketLayout;

  @NonNull
  public final TextView tvAllMoney;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponValue;

  @NonNull
  public final TextView tvCustomersMobile;

  @NonNull
  public final TextView tvCustomersName;

  @NonNull
  public final TextView tvPointTitle;

  @NonNull
  public final TextView tvRedValue;

  @NonNull
  public final TextView tvUserPoint;

  /**
   * Required like every other field here. Removing this TextView from the layout makes bind throw,
   * so it cannot leave the layout unless it also leaves this class.
   */
  @NonNull
  public final TextView useless;

  /**
   * Private, so instances come only from bind, after all seventeen lookups have succeeded.
   */
  private ViewMineHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout amountLayout, @NonNull LinearLayout couponLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull RoundedImageView ivMineHeaderCustomers,
      @NonNull ImageView ivPlaintext, @NonNull LinearLayout pointLayout,
      @NonNull LinearLayout rechargeLayout, @NonNull LinearLayout redPacketLayout,
      @NonNull TextView tvAllMoney, @NonNull TextView tvCoupon, @NonNull TextView tvCouponValue,
      @NonNull TextView tvCustomersMobile, @NonNull TextView tvCustomersName,
      @NonNull TextView tvPointTitle, @NonNull TextView tvRedValue, @NonNull TextView tvUserPoint,
      @NonNull TextView useless) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.couponLayout = couponLayout;
    this.headerLayout = headerLayout;
    this.ivMineHeaderCustomers = ivMineHeaderCustomers;
    this.ivPlaintext = ivPlaintext;
    this.pointLayout = pointLayout;
    this.rechargeLayout = rechargeLayout;
    this.redPacketLayout = redPacketLayout;
    this.tvAllMoney = tvAllMoney;
    this.tvCoupon = tvCoupon;
    this.tvCouponValue = tvCouponValue;
    this.tvCustomersMobile = tvCustomersMobile;
    this.tvCustomersName = tvCustomersName;
    this.tvPointTitle = tvPointTitle;
    this.tvRedValue = tvRedValue;
    this.tvUserPoint = tvUserPoint;
    this.useless = useless;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to resolve against
    // and the root is attached nowhere. The caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added with
    // addView after inflation, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_mine_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMineHeaderBinding bind(@NonNull View rootView) {
    // id doubles as the value to report: whichever lookup breaks out leaves its ID here for the
    // message after the block.
    int id;
    missingId: {
      // The order of lookups decides which ID is reported. For example, if amountLayout and
      // useless are both absent, the message names amountLayout.
      id = R.id.amountLayout;
      ConstraintLayout amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      LinearLayout couponLayout = rootView.findViewById(id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivMineHeaderCustomers;
      RoundedImageView ivMineHeaderCustomers = rootView.findViewById(id);
      if (ivMineHeaderCustomers == null) {
        break missingId;
      }

      id = R.id.ivPlaintext;
      ImageView ivPlaintext = rootView.findViewById(id);
      if (ivPlaintext == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      LinearLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.rechargeLayout;
      LinearLayout rechargeLayout = rootView.findViewById(id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.redPacketLayout;
      LinearLayout redPacketLayout = rootView.findViewById(id);
      if (redPacketLayout == null) {
        break missingId;
      }

      id = R.id.tvAllMoney;
      TextView tvAllMoney = rootView.findViewById(id);
      if (tvAllMoney == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponValue;
      TextView tvCouponValue = rootView.findViewById(id);
      if (tvCouponValue == null) {
        break missingId;
      }

      id = R.id.tvCustomersMobile;
      TextView tvCustomersMobile = rootView.findViewById(id);
      if (tvCustomersMobile == null) {
        break missingId;
      }

      id = R.id.tvCustomersName;
      TextView tvCustomersName = rootView.findViewById(id);
      if (tvCustomersName == null) {
        break missingId;
      }

      id = R.id.tvPointTitle;
      TextView tvPointTitle = rootView.findViewById(id);
      if (tvPointTitle == null) {
        break missingId;
      }

      id = R.id.tvRedValue;
      TextView tvRedValue = rootView.findViewById(id);
      if (tvRedValue == null) {
        break missingId;
      }

      id = R.id.tvUserPoint;
      TextView tvUserPoint = rootView.findViewById(id);
      if (tvUserPoint == null) {
        break missingId;
      }

      id = R.id.useless;
      TextView useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded. The root cast throws
      // ClassCastException if bind is given a root that is not a LinearLayout.
      return new ViewMineHeaderBinding((LinearLayout) rootView, amountLayout, couponLayout,
          headerLayout, ivMineHeaderCustomers, ivPlaintext, pointLayout, rechargeLayout,
          redPacketLayout, tvAllMoney, tvCoupon, tvCouponValue, tvCustomersMobile, tvCustomersName,
          tvPointTitle, tvRedValue, tvUserPoint, useless);
    }
    // getResourceName gives "package:id/name", e.g. "com.dorlalio.takeaways:id/tvAllMoney", so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
