/*
 * Binds the dialog_pay layout, which holds a PayChannelView, a close image and two text views, to
 * typed fields. The inflate overloads build the tree and pass it to bind. bind looks up the four
 * children by ID in declaration order and constructs the binding only after all are found, so no
 * field is ever null.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.pay.view.PayChannelView;

public final class DialogPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PayChannelView payChannel;

  @NonNull
  public final ImageView payClose;

  @NonNull
  public final TextView payDialogToPay;

  @NonNull
  public final TextView payPrice;

  private DialogPayBinding(@NonNull LinearLayout rootView, @NonNull PayChannelView payChannel,
      @NonNull ImageView payClose, @NonNull TextView payDialogToPay, @NonNull TextView payPrice) {
    this.rootView = rootView;
    this.payChannel = payChannel;
    this.payClose = payClose;
    this.payDialogToPay = payDialogToPay;
    this.payPrice = payPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. The attach happens
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payChannel;
      // A view with this ID but of a class other than PayChannelView throws ClassCastException on
      // assignment rather than breaking.
      PayChannelView payChannel = rootView.findViewById(id);
      if (payChannel == null) {
        break missingId;
      }

      id = R.id.payClose;
      ImageView payClose = rootView.findViewById(id);
      if (payClose == null) {
        break missingId;
      }

      id = R.id.payDialogToPay;
      TextView payDialogToPay = rootView.findViewById(id);
      if (payDialogToPay == null) {
        break missingId;
      }

      id = R.id.payPrice;
      TextView payPrice = rootView.findViewById(id);
      if (payPrice == null) {
        break missingId;
      }

      return new DialogPayBinding((LinearLayout) rootView, payChannel, payClose, payDialogToPay,
          payPrice);
    }
    // id still holds the ID of the lookup that failed, for example R.id.payPrice when only the
    // price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
