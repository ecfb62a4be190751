/*
 * Gives typed access to the eleven child views of the item_banner_wallet layout, so callers skip
 * their own findViewById calls. An instance comes either from inflate, which builds the layout and
 * passes its root to bind, or from bind on a view that already holds this layout. bind looks up
 * each child by ID in a fixed order and stops at the first one that is absent, throwing with that
 * ID's resource name. The root itself must be a ConstraintLayout, because bind casts it to one.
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

public final class ItemBannerWalletBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot, which returns it already typed as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from a lookup that bind has already checked against null,
   * so none of these fields is null after construction.
   */
  @NonNull
  public final ConstraintLayout integralLayout;

  @NonNull
  public final ImageView ivForWord;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvCouponVaule;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoney1;

  @NonNull
  public final TextView useless;

  /**
   * Private, so instances can only come from bind, which passes in every view after its null
   * check.
   */
  private ItemBannerWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout integralLayout, @NonNull ImageView ivForWord,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout layout1, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView tvCouponVaule, @NonNull TextView tvGo,
      @NonNull TextView tvMoney, @NonNull TextView tvMoney1, @NonNull TextView useless) {
    this.rootView = rootView;
    this.integralLayout = integralLayout;
    this.ivForWord = ivForWord;
    this.layout = layout;
    this.layout1 = layout1;
    this.title = title;
    this.title1 = title1;
    this.tvCouponVaule = tvCouponVaule;
    this.tvGo = tvGo;
    this.tvMoney = tvMoney;
    this.tvMoney1 = tvMoney1;
    this.useless = useless;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is nothing to create layout params from, so the root's layout
    // attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets that parent's layout params, but never attaches it
    // here; attaching is done by the step below. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_banner_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the ID
    // that failed. For example, if integralLayout through title are found but title1 is not, id
    // ends as R.id.title1 and the message names that resource.
    missingId: {
      id = R.id.integralLayout;
      ConstraintLayout integralLayout = rootView.findViewById(id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.ivForWord;
      ImageView ivForWord = rootView.findViewById(id);
      if (ivForWord == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tvCouponVaule;
      TextView tvCouponVaule = rootView.findViewById(id);
      if (tvCouponVaule == null) {
        break missingId;
      }

      id = R.id.tvGo;
      TextView tvGo = rootView.findViewById(id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoney1;
      TextView tvMoney1 = rootView.findViewById(id);
      if (tvMoney1 == null) {
        break missingId;
      }

      id = R.id.useless;
      TextView useless = rootView.findViewById(id);
      if (useless == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ItemBannerWalletBinding((ConstraintLayout) rootView, integralLayout, ivForWord,
          layout, layout1, title, title1, tvCouponVaule, tvGo, tvMoney, tvMoney1, useless);
    }
    // Turns the numeric ID into its full resource name for the message. Only the first missing
    // view in lookup order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
