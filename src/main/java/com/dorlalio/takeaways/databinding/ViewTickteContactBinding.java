/*
 * Wraps the inflated contact-form layout and gives typed access to its country-code row, five text
 * inputs and country-code label. Callers get an instance from either inflate method or from bind,
 * and both inflate paths end in bind. bind looks up each child by id once. It either returns a
 * binding holding all of them or throws, naming the first id it could not find. The fields are
 * final, so a binding keeps pointing at the views found when it was built.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewTickteContactBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind fills it by casting the view it is given, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryCodeLayout;

  @NonNull
  public final EditText editAddressView;

  @NonNull
  public final EditText editEmailView;

  @NonNull
  public final EditText editNameView;

  @NonNull
  public final EditText editPhoneView;

  @NonNull
  public final EditText editRemarkView;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null.
   */
  private ViewTickteContactBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout countryCodeLayout, @NonNull EditText editAddressView,
      @NonNull EditText editEmailView, @NonNull EditText editNameView,
      @NonNull EditText editPhoneView, @NonNull EditText editRemarkView,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.countryCodeLayout = countryCodeLayout;
    this.editAddressView = editAddressView;
    this.editEmailView = editEmailView;
    this.editNameView = editNameView;
    this.editPhoneView = editPhoneView;
    this.editRemarkView = editRemarkView;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTickteContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTickteContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps it
    // detached. Attaching is done by addView below, so a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.view_tickte_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTickteContactBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null jumps past the return with id still holding
    // the failing id. For example, if editEmailView is absent, the message ends with its resource
    // name in package:id/name form.
    missingId: {
      id = R.id.countryCodeLayout;
      LinearLayout countryCodeLayout = rootView.findViewById(id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.editAddressView;
      EditText editAddressView = rootView.findViewById(id);
      if (editAddressView == null) {
        break missingId;
      }

      id = R.id.editEmailView;
      EditText editEmailView = rootView.findViewById(id);
      if (editEmailView == null) {
        break missingId;
      }

      id = R.id.editNameView;
      EditText editNameView = rootView.findViewById(id);
      if (editNameView == null) {
        break missingId;
      }

      id = R.id.editPhoneView;
      EditText editPhoneView = rootView.findViewById(id);
      if (editPhoneView == null) {
        break missingId;
      }

      id = R.id.editRemarkView;
      EditText editRemarkView = rootView.findViewById(id);
      if (editRemarkView == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      return new ViewTickteContactBinding((LinearLayout) rootView, countryCodeLayout,
          editAddressView, editEmailView, editNameView, editPhoneView, editRemarkView,
          tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
