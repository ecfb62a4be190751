/*
 * Binds the sign-in success toast layout, whose LinearLayout root holds one required text view.
 * inflate creates the layout and hands its root to bind, which looks up tvToastPoint and throws a
 * NullPointerException naming the ID if it is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * 消息提示
 */
public final class ToastSignInSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToastPoint;

  /**
   * Reachable only through bind, so tvToastPoint is never null here.
   */
  private ToastSignInSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvToastPoint) {
    this.rootView = rootView;
    this.tvToastPoint = tvToastPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSignInSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSignInSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; adding to parent afterwards keeps the returned root the inflated view
    // rather than parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toast_sign_in_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSignInSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvToastPoint;
      TextView tvToastPoint = rootView.findViewById(id);
      if (tvToastPoint == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ToastSignInSuccessBinding((LinearLayout) rootView, tvToastPoint);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
