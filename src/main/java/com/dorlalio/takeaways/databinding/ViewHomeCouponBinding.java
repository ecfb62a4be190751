/*
 * Binds the coupon layout so its value text and its use icon and use title are reachable as
 * fields. inflate attaches the layout to the parent and binds against it, so getRoot returns that
 * parent. Because the icon and title may be null, callers must check them before use, while
 * homeCouponValue is guaranteed once bind returns.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 首页优惠券
 */
public final class ViewHomeCouponBinding implements ViewBinding {
  private final View rootView;

  /**
   * 去使用优惠券
   */
  @Nullable
  public final ImageView homeCouponUse;

  /**
   * 优惠券的描述
   */
  @NonNull
  public final TextView homeCouponValue;

  /**
   * 使用优惠券的标题
   */
  @Nullable
  public final TextView tvHomeCouponUse;

  private ViewHomeCouponBinding(@NonNull View rootView, @Nullable ImageView homeCouponUse,
      @NonNull TextView homeCouponValue, @Nullable TextView tvHomeCouponUse) {
    this.rootView = rootView;
    this.homeCouponUse = homeCouponUse;
    this.homeCouponValue = homeCouponValue;
    this.tvHomeCouponUse = tvHomeCouponUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_home_coupon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeCouponBinding bind(@NonNull View rootView) {
    // id is assigned only before the required lookup, so the error path can only ever name
    // homeCouponValue.
    int id;
    missingId: {
      // Only homeCouponValue is required; the other views may be absent.
      ImageView homeCouponUse = rootView.findViewById(R.id.homeCouponUse);

      id = R.id.homeCouponValue;
      TextView homeCouponValue = rootView.findViewById(R.id.homeCouponValue);
      if (homeCouponValue == null) {
        break missingId;
      }

      TextView tvHomeCouponUse = rootView.findViewById(R.id.tvHomeCouponUse);

      return new ViewHomeCouponBinding(rootView, homeCouponUse, homeCouponValue, tvHomeCouponUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
