/*
 * Binds the change-mobile layout: the current-number row, account and captcha inputs, their clear
 * icons, the country code, the tips and a submit control, under a LinearLayout root. inflate
 * builds the tree and calls bind. bind looks views up in field order, requiring most of them and
 * accepting null for ivAccountClear, ivCaptchaClear and viewLayout. The first required view that
 * is missing stops binding with an exception that names its id. Callers must null-check the three
 * optional fields before use.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityChangeMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite its name, so it is handled through TextView methods rather than Button.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout currentMobileLayout;

  @NonNull
  public final EditText edAccount;

  @NonNull
  public final EditText edCaptcha;

  /**
   * Nullable because bind stores its lookup without a null check; the same holds for
   * ivCaptchaClear and viewLayout.
   */
  @Nullable
  public final ImageView ivAccountClear;

  @Nullable
  public final ImageView ivCaptchaClear;

  @NonNull
  public final TextView tvCaptcha;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCurrentMobile;

  @NonNull
  public final TextView tvTips;

  @Nullable
  public final LinearLayout viewLayout;

  /**
   * Required parameters have all passed a null check in bind; the three nullable ones may arrive
   * as null.
   */
  private ActivityChangeMobileBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ConstraintLayout currentMobileLayout, @NonNull EditText edAccount,
      @NonNull EditText edCaptcha, @Nullable ImageView ivAccountClear,
      @Nullable ImageView ivCaptchaClear, @NonNull TextView tvCaptcha,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCurrentMobile, @NonNull TextView tvTips,
      @Nullable LinearLayout viewLayout) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.currentMobileLayout = currentMobileLayout;
    this.edAccount = edAccount;
    this.edCaptcha = edCaptcha;
    this.ivAccountClear = ivAccountClear;
    this.ivCaptchaClear = ivCaptchaClear;
    this.tvCaptcha = tvCaptcha;
    this.tvCountryCode = tvCountryCode;
    this.tvCurrentMobile = tvCurrentMobile;
    this.tvTips = tvTips;
    this.viewLayout = viewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false provides layout params; the view is added to parent below
    // only on request, and only with a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks each required lookup so that a break carries the right id to the error message.
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.currentMobileLayout;
      ConstraintLayout currentMobileLayout = rootView.findViewById(id);
      if (currentMobileLayout == null) {
        break missingId;
      }

      id = R.id.edAccount;
      EditText edAccount = rootView.findViewById(id);
      if (edAccount == null) {
        break missingId;
      }

      id = R.id.edCaptcha;
      EditText edCaptcha = rootView.findViewById(id);
      if (edCaptcha == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants.
      ImageView ivAccountClear = rootView.findViewById(R.id.ivAccountClear);

      // Read by its literal id rather than through id, so a missing captcha clear icon can never
      // be the id reported in the error.
      ImageView ivCaptchaClear = rootView.findViewById(R.id.ivCaptchaClear);

      // Required checks resume here after the two optional icons, in the same order as the fields.
      id = R.id.tvCaptcha;
      TextView tvCaptcha = rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvCurrentMobile;
      TextView tvCurrentMobile = rootView.findViewById(id);
      if (tvCurrentMobile == null) {
        break missingId;
      }

      // The last required check; after it every NonNull field has a value.
      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Looked up after all the required checks, and kept even if null, since this view is
      // optional.
      LinearLayout viewLayout = rootView.findViewById(R.id.viewLayout);

      // The root is cast to LinearLayout, so the layout's outer element must be that type.
      return new ActivityChangeMobileBinding((LinearLayout) rootView, btnLogin, currentMobileLayout,
          edAccount, edCaptcha, ivAccountClear, ivCaptchaClear, tvCaptcha, tvCountryCode,
          tvCurrentMobile, tvTips, viewLayout);
    }
    // id is always a required view's id here, because the optional lookups never assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
