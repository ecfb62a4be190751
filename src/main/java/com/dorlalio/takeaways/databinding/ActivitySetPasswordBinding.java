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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  /**
   * This is the only optional view. common_tv_title is looked up without a null check, so this
   * field is null when the inflated tree lacks it, and callers must check it.
   */
  @Nullable
  public final TextView commonTvTitle;

  @NonNull
  public final EditText edAccount;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final EditText edPassWordAgain;

  @NonNull
  public final ImageView ivAccountClear;

  @NonNull
  public final ImageView ivPlaintextChange;

  @NonNull
  public final ImageView ivPlaintextChangeAgain;

  @NonNull
  public final View linePassword;

  @NonNull
  public final View linePasswordSure;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final LinearLayout passwordLayoutAgain;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvPasswordRuelTitle;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @Nullable TextView commonTvTitle, @NonNull EditText edAccount, @NonNull EditText edPassWord,
      @NonNull EditText edPassWordAgain, @NonNull ImageView ivAccountClear,
      @NonNull ImageView ivPlaintextChange, @NonNull ImageView ivPlaintextChangeAgain,
      @NonNull View linePassword, @NonNull View linePasswordSure,
      @NonNull LinearLayout passwordLayout, @NonNull LinearLayout passwordLayoutAgain,
      @NonNull TextView tvCountryCode, @NonNull TextView tvPasswordRuelTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.commonTvTitle = commonTvTitle;
    this.edAccount = edAccount;
    this.edPassWord = edPassWord;
    this.edPassWordAgain = edPassWordAgain;
    this.ivAccountClear = ivAccountClear;
    this.ivPlaintextChange = ivPlaintextChange;
    this.ivPlaintextChangeAgain = ivPlaintextChangeAgain;
    this.linePassword = linePassword;
    this.linePasswordSure = linePasswordSure;
    this.passwordLayout = passwordLayout;
    this.passwordLayoutAgain = passwordLayoutAgain;
    this.tvCountryCode = tvCountryCode;
    this.tvPasswordRuelTitle = tvPasswordRuelTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent, so the root's layout attributes are dropped and a
    // container adding the root later supplies its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the view returned is the layout root LinearLayout that bind
    // casts. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup stores its ID in id before searching, so after a break id names the
    // first absent view. If edPassWord and tvCountryCode are both absent, only edPassWord is
    // reported, because the block exits at the first break.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // There is no break here, so a null commonTvTitle is kept. id is overwritten by the
      // edAccount lookup before any later break can happen.
      id = R.id.common_tv_title;
      TextView commonTvTitle = rootView.findViewById(id);

      id = R.id.edAccount;
      EditText edAccount = rootView.findViewById(id);
      if (edAccount == null) {
        break missingId;
      }

      id = R.id.edPassWord;
      EditText edPassWord = rootView.findViewById(id);
      if (edPassWord == null) {
        break missingId;
      }

      id = R.id.edPassWordAgain;
      EditText edPassWordAgain = rootView.findViewById(id);
      if (edPassWordAgain == null) {
        break missingId;
      }

      id = R.id.ivAccountClear;
      ImageView ivAccountClear = rootView.findViewById(id);
      if (ivAccountClear == null) {
        break missingId;
      }

      id = R.id.ivPlaintextChange;
      ImageView ivPlaintextChange = rootView.findViewById(id);
      if (ivPlaintextChange == null) {
        break missingId;
      }

      id = R.id.ivPlaintextChangeAgain;
      ImageView ivPlaintextChangeAgain = rootView.findViewById(id);
      if (ivPlaintextChangeAgain == null) {
        break missingId;
      }

      id = R.id.linePassword;
      View linePassword = rootView.findViewById(id);
      if (linePassword == null) {
        break missingId;
      }

      id = R.id.linePasswordSure;
      View linePasswordSure = rootView.findViewById(id);
      if (linePasswordSure == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordLayoutAgain;
      LinearLayout passwordLayoutAgain = rootView.findViewById(id);
      if (passwordLayoutAgain == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvPasswordRuelTitle;
      TextView tvPasswordRuelTitle = rootView.findViewById(id);
      if (tvPasswordRuelTitle == null) {
        break missingId;
      }

      // All thirteen required views are non-null at this point. The argument order must match the
      // constructor's parameter list: several parameters share a type, so a swap would still
      // compile.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, btnLogin, commonTvTitle,
          edAccount, edPassWord, edPassWordAgain, ivAccountClear, ivPlaintextChange,
          ivPlaintextChangeAgain, linePassword, linePasswordSure, passwordLayout,
          passwordLayoutAgain, tvCountryCode, tvPasswordRuelTitle);
    }
    // getResourceName converts the int ID into its package:type/entry name, so the exception says
    // which view the layout lacks rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
