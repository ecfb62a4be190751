/*
 * Gives typed access to the login input views of the view_login_input layout, which inflate places
 * directly into the given parent before binding that parent as the root. bind treats nine views as
 * required and throws for the first one it cannot find. Three views, passwordLayout, tvCaptcha and
 * tvType, are looked up without a check and may be null, which the Nullable fields expose to
 * callers. Those three must be null-checked before use, while the rest are guaranteed.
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

public final class ViewLoginInputBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final EditText edAccount;

  @NonNull
  public final EditText edPassWord;

  @NonNull
  public final ImageView ivCampaignsClear;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlaintextChange;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  /**
   * May be null when the bound hierarchy has no passwordLayout; the same holds for tvCaptcha and
   * tvType.
   */
  @Nullable
  public final LinearLayout passwordLayout;

  @Nullable
  public final TextView tvCaptcha;

  @NonNull
  public final TextView tvCode;

  @Nullable
  public final TextView tvType;

  /**
   * Private; bind builds instances only after the nine required lookups succeed, and passes the
   * three optional ones through as found.
   */
  private ViewLoginInputBinding(@NonNull View rootView, @NonNull TextView btnLogin,
      @NonNull EditText edAccount, @NonNull EditText edPassWord,
      @NonNull ImageView ivCampaignsClear, @NonNull ImageView ivClose,
      @NonNull ImageView ivPlaintextChange, @NonNull View line, @NonNull View line1,
      @Nullable LinearLayout passwordLayout, @Nullable TextView tvCaptcha, @NonNull TextView tvCode,
      @Nullable TextView tvType) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edAccount = edAccount;
    this.edPassWord = edPassWord;
    this.ivCampaignsClear = ivCampaignsClear;
    this.ivClose = ivClose;
    this.ivPlaintextChange = ivPlaintextChange;
    this.line = line;
    this.line1 = line1;
    this.passwordLayout = passwordLayout;
    this.tvCaptcha = tvCaptcha;
    this.tvCode = tvCode;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the annotation alone does not stop a null argument; it throws with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, which is why parent, not the
    // return value, is bound below.
    inflater.inflate(R.layout.view_login_input, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoginInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each required lookup that fails breaks out with id naming that view, and the code after the
    // block turns it into an exception.
    missingId: {
      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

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

      id = R.id.ivCampaignsClear;
      ImageView ivCampaignsClear = rootView.findViewById(id);
      if (ivCampaignsClear == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPlaintextChange;
      ImageView ivPlaintextChange = rootView.findViewById(id);
      if (ivPlaintextChange == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      LinearLayout passwordLayout = rootView.findViewById(R.id.passwordLayout);

      // Missing tvCaptcha is not an error; the field is simply left null.
      TextView tvCaptcha = rootView.findViewById(R.id.tvCaptcha);

      // The optional lookups above pass their ids directly and leave id alone, so id is set here
      // and a missing tvCode is reported under its own name.
      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // tvType comes after the last required check, so its absence can no longer cause a throw.
      TextView tvType = rootView.findViewById(R.id.tvType);

      // No cast, so any view type holding the required ids can be bound.
      return new ViewLoginInputBinding(rootView, btnLogin, edAccount, edPassWord, ivCampaignsClear,
          ivClose, ivPlaintextChange, line, line1, passwordLayout, tvCaptcha, tvCode, tvType);
    }
    // For example, a missing edPassWord yields a message ending in id/edPassWord.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
