/*
 * Gives typed, non-null access to four TextViews of a layout that is inflated directly into a
 * caller-supplied parent. inflate attaches the layout's children to that parent and then runs bind
 * on the same parent, so the parent is the binding's root. bind looks the four IDs up in a fixed
 * order and fails on the first one absent. It can also be used alone on any view whose subtree
 * already holds all four IDs.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewChargesItemImInfoBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chargesItemInfoPhone;

  @NonNull
  public final TextView chargesItemInfoPrice;

  @NonNull
  public final TextView chargesItemInfoStatus;

  @NonNull
  public final TextView chargesItemInfoTime;

  private ViewChargesItemImInfoBinding(@NonNull View rootView,
      @NonNull TextView chargesItemInfoPhone, @NonNull TextView chargesItemInfoPrice,
      @NonNull TextView chargesItemInfoStatus, @NonNull TextView chargesItemInfoTime) {
    this.rootView = rootView;
    this.chargesItemInfoPhone = chargesItemInfoPhone;
    this.chargesItemInfoPrice = chargesItemInfoPrice;
    this.chargesItemInfoStatus = chargesItemInfoStatus;
    this.chargesItemInfoTime = chargesItemInfoTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargesItemImInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's children are added into it and then found through
    // it; a null parent fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root attaches the layout's children to the parent, which is why
    // bind below searches the parent itself.
    inflater.inflate(R.layout.view_charges_item_im_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChargesItemImInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.chargesItemInfoPhone;
      TextView chargesItemInfoPhone = rootView.findViewById(id);
      if (chargesItemInfoPhone == null) {
        break missingId;
      }

      id = R.id.chargesItemInfoPrice;
      TextView chargesItemInfoPrice = rootView.findViewById(id);
      if (chargesItemInfoPrice == null) {
        break missingId;
      }

      id = R.id.chargesItemInfoStatus;
      TextView chargesItemInfoStatus = rootView.findViewById(id);
      if (chargesItemInfoStatus == null) {
        break missingId;
      }

      id = R.id.chargesItemInfoTime;
      TextView chargesItemInfoTime = rootView.findViewById(id);
      if (chargesItemInfoTime == null) {
        break missingId;
      }

      return new ViewChargesItemImInfoBinding(rootView, chargesItemInfoPhone, chargesItemInfoPrice,
          chargesItemInfoStatus, chargesItemInfoTime);
    }
    // Reached only through a break; if chargesItemInfoPhone and chargesItemInfoPrice are found but
    // chargesItemInfoStatus is not, id holds chargesItemInfoStatus and chargesItemInfoTime is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
