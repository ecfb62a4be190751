/*
 * Gives typed access to the views of the activity_tickets_group layout: a FrameLayout root with
 * three EditText fields, a country-code row and label, cancel and confirm TextViews, and a mask
 * view. Both inflate overloads end in bind. bind finds each of the eight ids in order and returns
 * a populated instance, or throws a NullPointerException naming the first missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityTicketsGroupBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot returns that narrower type instead of the View that
   * ViewBinding declares.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout countryCodeLayout;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCountryCode;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private ActivityTicketsGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout countryCodeLayout, @NonNull EditText etMail, @NonNull EditText etMobile,
      @NonNull EditText etName, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCountryCode, @NonNull View viewMask) {
    this.rootView = rootView;
    this.countryCodeLayout = countryCodeLayout;
    this.etMail = etMail;
    this.etMobile = etMobile;
    this.etName = etName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCountryCode = tvCountryCode;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent, so bind always gets
    // this layout's top view. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tickets_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null lookup breaks to the throw below with id left on that view. For example, with
    // etMobile and viewMask both missing, only etMobile is reported because it is checked first.
    missingId: {
      id = R.id.countryCodeLayout;
      LinearLayout countryCodeLayout = rootView.findViewById(id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.etMail;
      EditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.viewMask;
      View viewMask = rootView.findViewById(id);
      if (viewMask == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeed; rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ActivityTicketsGroupBinding((FrameLayout) rootView, countryCodeLayout, etMail,
          etMobile, etName, tvCancel, tvConfirm, tvCountryCode, viewMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
