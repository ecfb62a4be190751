/*
 * Gives typed access to the views of the activity_voucher_redeem layout: a LinearLayout root with
 * account and password EditTexts, a header ImageView and a confirm TextView. Both inflate
 * overloads feed the inflated root into bind. bind checks the four ids in order and returns an
 * instance only when all are present.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityVoucherRedeemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccountNo;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvConfirm;

  private ActivityVoucherRedeemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAccountNo, @NonNull EditText etPassword, @NonNull ImageView ivHeader,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etAccountNo = etAccountNo;
    this.etPassword = etPassword;
    this.ivHeader = ivHeader;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoucherRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root for bind; parent is used only
    // for layout params and, when attachToParent is true, for addView, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_voucher_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoucherRedeemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup exits the block with id pointing at that view, so only one missing id
    // is reported even if several are absent.
    missingId: {
      id = R.id.etAccountNo;
      // findViewById returns its generic type, so a view of another type under this id raises
      // ClassCastException here rather than the missing-view exception.
      EditText etAccountNo = rootView.findViewById(id);
      if (etAccountNo == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout for this cast.
      return new ActivityVoucherRedeemBinding((LinearLayout) rootView, etAccountNo, etPassword,
          ivHeader, tvConfirm);
    }
    // The message carries the full resource name of the id that failed, for example
    // package:id/etPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
