/*
 * Gives typed access to seven child views of a layout rooted at a LinearLayout: a ConstraintLayout
 * group, a LinearLayout group and five text views. Both inflate overloads route through bind. bind
 * requires every child to be present and returns one binding holding all of them, or throws naming
 * the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewWalletHeaderIntegralBinding implements ViewBinding {
  /**
   * bind supplies this by casting its argument, so the layout root must be a LinearLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout integralLayout;

  @NonNull
  public final LinearLayout positionLayout;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvIntegralDetails;

  @NonNull
  public final TextView tvValue;

  /**
   * Required by bind like every other child, so removing this view from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView useless;

  @NonNull
  public final TextView useless1;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ViewWalletHeaderIntegralBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout integralLayout, @NonNull LinearLayout positionLayout,
      @NonNull TextView tvGo, @NonNull TextView tvIntegralDetails, @NonNull TextView tvValue,
      @NonNull TextView useless, @NonNull TextView useless1) {
    this.rootView = rootView;
    this.integralLayout = integralLayout;
    this.positionLayout = positionLayout;
    this.tvGo = tvGo;
    this.tvIntegralDetails = tvIntegralDetails;
    this.tvValue = tvValue;
    this.useless = useless;
    this.useless1 = useless1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletHeaderIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletHeaderIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params. addView below attaches, and that needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_wallet_header_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletHeaderIntegralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null with id still set to it. With integralLayout present but
    // positionLayout absent, the later five are never searched and the message names
    // positionLayout.
    missingId: {
      id = R.id.integralLayout;
      ConstraintLayout integralLayout = rootView.findViewById(id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      LinearLayout positionLayout = rootView.findViewById(id);
      if (positionLayout == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvIntegralDetails;
      TextView tvIntegralDetails = rootView.findViewById(id);
      if (tvIntegralDetails == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.useless;
      TextView useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      id = R.id.useless1;
      TextView useless1 = rootView.findViewById(id);
      if (useless1 == null) {
        break missingId;
      }

      return new ViewWalletHeaderIntegralBinding((LinearLayout) rootView, integralLayout,
          positionLayout, tvGo, tvIntegralDetails, tvValue, useless, useless1);
    }
    // getResourceName converts that id into package:type/entry text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
