/*
 * Binds the address_empty_view layout, whose ConstraintLayout root is itself exposed as
 * addressEmpty and must contain an ImageView with id icon. inflate loads the layout and delegates
 * to bind. bind casts the root, looks up icon, and either returns the binding or throws naming the
 * missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class AddressEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout addressEmpty;

  @NonNull
  public final ImageView icon;

  private AddressEmptyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressEmpty, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.addressEmpty = addressEmpty;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.address_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressEmptyViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before icon is searched.
    ConstraintLayout addressEmpty = (ConstraintLayout) rootView;

    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      // Searches the root and its descendants. A miss exits the block and the message names icon.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new AddressEmptyViewBinding((ConstraintLayout) rootView, addressEmpty, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
