/*
 * Binds the activity_login layout, holding references to a login input view, a policy check view,
 * views for an invitation-code section, three image views and a text view, all under a
 * LinearLayout root. The inflate methods inflate the layout without attaching it and hand the
 * result to bind. bind checks eleven ids and stops at the first one missing, reporting it in a
 * NullPointerException. thirdLayout is the only view looked up without a check, so it alone may be
 * null after binding.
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
import com.dorlalio.takeaways.module.login.view.LoginInputView;
import com.dorlalio.takeaways.module.login.view.PolicyCheckView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edInvitation;

  @NonNull
  public final LoginInputView inputView;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View invitaitionLine;

  @NonNull
  public final LinearLayout invitaitonTitleLayout;

  @NonNull
  public final LinearLayout invitateLayout;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivHuaWei;

  @NonNull
  public final ImageView ivInvitationRight;

  @NonNull
  public final ImageView ivWeChart;

  @NonNull
  public final PolicyCheckView policyCheckView;

  /**
   * The only nullable field. Callers must check it for null before using it, because bind stores
   * whatever the lookup returns.
   */
  @Nullable
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView tvForget;

  /**
   * thirdLayout is the one argument that may be null; every other argument has already passed its
   * null check in bind.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText edInvitation,
      @NonNull LoginInputView inputView, @NonNull View invitaitionLine,
      @NonNull LinearLayout invitaitonTitleLayout, @NonNull LinearLayout invitateLayout,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivHuaWei,
      @NonNull ImageView ivInvitationRight, @NonNull ImageView ivWeChart,
      @NonNull PolicyCheckView policyCheckView, @Nullable LinearLayout thirdLayout,
      @NonNull TextView tvForget) {
    this.rootView = rootView;
    this.edInvitation = edInvitation;
    this.inputView = inputView;
    this.invitaitionLine = invitaitionLine;
    this.invitaitonTitleLayout = invitaitonTitleLayout;
    this.invitateLayout = invitateLayout;
    this.ivFacebook = ivFacebook;
    this.ivHuaWei = ivHuaWei;
    this.ivInvitationRight = ivInvitationRight;
    this.ivWeChart = ivWeChart;
    this.policyCheckView = policyCheckView;
    this.thirdLayout = thirdLayout;
    this.tvForget = tvForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that root is the layout root, which bind needs. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Every required lookup sets id before searching, so when a break leaves this block, id names
    // the view that was not found.
    missingId: {
      id = R.id.edInvitation;
      EditText edInvitation = rootView.findViewById(id);
      if (edInvitation == null) {
        break missingId;
      }

      id = R.id.inputView;
      LoginInputView inputView = rootView.findViewById(id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.invitaitionLine;
      View invitaitionLine = rootView.findViewById(id);
      if (invitaitionLine == null) {
        break missingId;
      }

      id = R.id.invitaitonTitleLayout;
      LinearLayout invitaitonTitleLayout = rootView.findViewById(id);
      if (invitaitonTitleLayout == null) {
        break missingId;
      }

      id = R.id.invitateLayout;
      LinearLayout invitateLayout = rootView.findViewById(id);
      if (invitateLayout == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = rootView.findViewById(id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivHuaWei;
      ImageView ivHuaWei = rootView.findViewById(id);
      if (ivHuaWei == null) {
        break missingId;
      }

      id = R.id.ivInvitationRight;
      ImageView ivInvitationRight = rootView.findViewById(id);
      if (ivInvitationRight == null) {
        break missingId;
      }

      id = R.id.ivWeChart;
      ImageView ivWeChart = rootView.findViewById(id);
      if (ivWeChart == null) {
        break missingId;
      }

      id = R.id.policyCheckView;
      PolicyCheckView policyCheckView = rootView.findViewById(id);
      if (policyCheckView == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      LinearLayout thirdLayout = rootView.findViewById(R.id.thirdLayout);

      // The thirdLayout lookup does not assign id, so id still holds R.id.policyCheckView at this
      // point. Setting it here makes a missing tvForget report its own id.
      id = R.id.tvForget;
      TextView tvForget = rootView.findViewById(id);
      if (tvForget == null) {
        break missingId;
      }

      // thirdLayout may be null here, and the constructor stores it as is. Throws
      // ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, edInvitation, inputView,
          invitaitionLine, invitaitonTitleLayout, invitateLayout, ivFacebook, ivHuaWei,
          ivInvitationRight, ivWeChart, policyCheckView, thirdLayout, tvForget);
    }
    // Only the first missing required view is named. A missing thirdLayout never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
