/*
 * Binds the phone-number section of the delivery address picker: phone and verification-code
 * inputs, a clear icon, an area-code text, a common-consignee text and the get-code and code
 * texts. inflate adds the layout straight into the caller's parent and binds that parent, so
 * getRoot returns the parent. bind requires all eight views, checks them in alphabetical order of
 * ID name and throws naming the first one missing. The binding registers no listeners; it only
 * holds view references.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 选择配送地址->手机号
 */
public final class ViewAddressMobileBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * 手机号
   */
  @NonNull
  public final EditText etPhoneNum;

  /**
   * 验证码
   */
  @NonNull
  public final EditText etVerifyCode;

  /**
   * 清除手机号
   */
  @NonNull
  public final ImageView ivEditClose;

  /**
   * 验证码
   */
  @NonNull
  public final LinearLayout llVerify;

  /**
   * 区号
   */
  @NonNull
  public final TextView tvCode;

  /**
   * 常用收货人
   */
  @NonNull
  public final TextView tvCommonlyConsignee;

  /**
   * 获取验证码
   */
  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Looked up last in bind, so it is reached only after the other seven are found.
   */
  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Assigned without checks; bind guarantees all eight arguments are non-null.
   */
  private ViewAddressMobileBinding(@NonNull View rootView, @NonNull EditText etPhoneNum,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivEditClose,
      @NonNull LinearLayout llVerify, @NonNull TextView tvCode,
      @NonNull TextView tvCommonlyConsignee, @NonNull TextView tvGetVerifyCode,
      @NonNull TextView tvVerifyCode) {
    this.rootView = rootView;
    this.etPhoneNum = etPhoneNum;
    this.etVerifyCode = etVerifyCode;
    this.ivEditClose = ivEditClose;
    this.llVerify = llVerify;
    this.tvCode = tvCode;
    this.tvCommonlyConsignee = tvCommonlyConsignee;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.tvVerifyCode = tvVerifyCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressMobileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at once with message "parent" instead of failing inside the inflater.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_address_mobile, parent);
    // Binding parent means lookups cover all its descendants, including views it already held.
    return bind(parent);
  }

  @NonNull
  public static ViewAddressMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup reassigns id first, so a break leaves it naming the view just missed; a
      // missing llVerify gives an exception naming llVerify, while tvCode and later views go
      // unchecked.
      id = R.id.etPhoneNum;
      EditText etPhoneNum = rootView.findViewById(id);
      if (etPhoneNum == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivEditClose;
      ImageView ivEditClose = rootView.findViewById(id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = rootView.findViewById(id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCommonlyConsignee;
      TextView tvCommonlyConsignee = rootView.findViewById(id);
      if (tvCommonlyConsignee == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      TextView tvGetVerifyCode = rootView.findViewById(id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvVerifyCode;
      TextView tvVerifyCode = rootView.findViewById(id);
      if (tvVerifyCode == null) {
        break missingId;
      }

      // No cast is needed since the constructor takes a plain View as root.
      return new ViewAddressMobileBinding(rootView, etPhoneNum, etVerifyCode, ivEditClose, llVerify,
          tvCode, tvCommonlyConsignee, tvGetVerifyCode, tvVerifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
