/*
 * Gives typed access to the activity_wallet_en layout: a LinearLayout root with a confirm
 * TextView, a container FrameLayout, a confirm row, a WalletBannerView and a title TextView that
 * may be absent. Both inflate overloads pass the inflated root to bind. bind requires four of the
 * five ids and throws for the first missing one, but stores tvChangeTitle even when its lookup
 * returns null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.walletandwelfare.view.WalletBannerView;

public final class ActivityWalletEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balanceRechargeConfirm;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout rechargeConfirmLayout;

  /**
   * Unlike the other fields, this can be null, so callers must check it before use.
   */
  @Nullable
  public final TextView tvChangeTitle;

  @NonNull
  public final WalletBannerView walletBannerView;

  private ActivityWalletEnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView balanceRechargeConfirm, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout rechargeConfirmLayout, @Nullable TextView tvChangeTitle,
      @NonNull WalletBannerView walletBannerView) {
    this.rootView = rootView;
    this.balanceRechargeConfirm = balanceRechargeConfirm;
    this.flContainer = flContainer;
    this.rechargeConfirmLayout = rechargeConfirmLayout;
    this.tvChangeTitle = tvChangeTitle;
    this.walletBannerView = walletBannerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletEnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wallet_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletEnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup for any required id breaks to the throw with id left on that view.
    missingId: {
      id = R.id.balanceRechargeConfirm;
      TextView balanceRechargeConfirm = rootView.findViewById(id);
      if (balanceRechargeConfirm == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rechargeConfirmLayout;
      LinearLayout rechargeConfirmLayout = rootView.findViewById(id);
      if (rechargeConfirmLayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      id = R.id.tvChangeTitle;
      // No null check follows, so a missing view passes null into the constructor instead of
      // failing. id is set here but is overwritten by the next assignment, so it never appears in
      // an exception.
      TextView tvChangeTitle = rootView.findViewById(id);

      id = R.id.walletBannerView;
      WalletBannerView walletBannerView = rootView.findViewById(id);
      if (walletBannerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; tvChangeTitle may be null here while every other argument
      // is non-null.
      return new ActivityWalletEnBinding((LinearLayout) rootView, balanceRechargeConfirm,
          flContainer, rechargeConfirmLayout, tvChangeTitle, walletBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
