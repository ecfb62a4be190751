/*
 * Holds final references to the views of the view_personal_item layout: a RoundedImageView, a
 * plain line View and two TextViews under a LinearLayout root. Both inflate overloads create the
 * layout and feed its root to bind. bind searches for ivCustomer, line, tvLeftName and
 * tvRightTitle in order and either returns a complete holder or throws naming the first one
 * missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewPersonalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivCustomer;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvLeftName;

  @NonNull
  public final TextView tvRightTitle;

  private ViewPersonalItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivCustomer, @NonNull View line, @NonNull TextView tvLeftName,
      @NonNull TextView tvRightTitle) {
    this.rootView = rootView;
    this.ivCustomer = ivCustomer;
    this.line = line;
    this.tvLeftName = tvLeftName;
    this.tvRightTitle = tvRightTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no container, leaving the row detached and free for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout parameters; the inflater does not attach,
    // and addView below does so only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivCustomer;
      // Assigning to a RoundedImageView variable casts the found view, so a view with this id of
      // another class throws a ClassCastException rather than producing null.
      RoundedImageView ivCustomer = rootView.findViewById(id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvLeftName;
      TextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tvRightTitle;
      TextView tvRightTitle = rootView.findViewById(id);
      if (tvRightTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must also be a LinearLayout for this
      // cast to pass.
      return new ViewPersonalItemBinding((LinearLayout) rootView, ivCustomer, line, tvLeftName,
          tvRightTitle);
    }
    // Example: if ivCustomer is present but line is absent, id is R.id.line at the break, the two
    // TextViews are not looked up, and the message names line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
