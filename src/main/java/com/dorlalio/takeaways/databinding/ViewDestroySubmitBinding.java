/*
 * Binds a section inflated directly into a caller's parent, which then acts as root: a checkbox, a
 * warning icon, a protocol text, a submit text, its container and an account text. inflate
 * requires the parent, attaches the layout and binds the parent. bind checks the six children in
 * the order the fields are declared and stops at the first one absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewDestroySubmitBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView ivWarm;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final TextView submitBt;

  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView tvAccount;

  private ViewDestroySubmitBinding(@NonNull View rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull ImageView ivWarm, @NonNull TextView protocol, @NonNull TextView submitBt,
      @NonNull LinearLayout submitLayout, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivWarm = ivWarm;
    this.protocol = protocol;
    this.submitBt = submitBt;
    this.submitLayout = submitLayout;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDestroySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_destroy_submit, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDestroySubmitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivWarm;
      ImageView ivWarm = rootView.findViewById(id);
      if (ivWarm == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = rootView.findViewById(id);
      if (protocol == null) {
        break missingId;
      }

      // The ID here is submit_bt while the field is submitBt; renaming the field does not change
      // the lookup, which follows the layout's ID.
      id = R.id.submit_bt;
      TextView submitBt = rootView.findViewById(id);
      if (submitBt == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      LinearLayout submitLayout = rootView.findViewById(id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so every field of the binding
      // is set.
      return new ViewDestroySubmitBinding(rootView, checkBox, ivWarm, protocol, submitBt,
          submitLayout, tvAccount);
    }
    // For a layout missing both protocol and tvAccount, id still holds R.id.protocol at the break,
    // so only protocol is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
