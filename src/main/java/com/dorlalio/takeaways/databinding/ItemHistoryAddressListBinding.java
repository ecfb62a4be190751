/*
 * Binds the item_history_address_list layout, whose root is a ConstraintLayout, to five typed
 * fields. Two fields are required and three may be null. inflate builds the layout and calls bind.
 * bind fetches all five views but breaks out only when tvDescribe or tvTag is missing, so a layout
 * without the optional views still binds and leaves those fields null. Callers must null-check
 * ivCheck, tvContact and tvMobile before use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemHistoryAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this ID; the same holds for tvContact and
   * tvMobile.
   */
  @Nullable
  public final ImageView ivCheck;

  @Nullable
  public final TextView tvContact;

  /**
   * Required: bind throws if it is missing, so it is never null after construction; the same holds
   * for tvTag.
   */
  @NonNull
  public final TextView tvDescribe;

  @Nullable
  public final TextView tvMobile;

  @NonNull
  public final TextView tvTag;

  private ItemHistoryAddressListBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView ivCheck, @Nullable TextView tvContact, @NonNull TextView tvDescribe,
      @Nullable TextView tvMobile, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvContact = tvContact;
    this.tvDescribe = tvDescribe;
    this.tvMobile = tvMobile;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAddressListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set only before the required lookups, so it can only ever hold R.id.tvDescribe or
    // R.id.tvTag when the block is left by a break.
    missingId: {
      // ivCheck, tvContact and tvMobile are optional in this layout
      ImageView ivCheck = rootView.findViewById(R.id.ivCheck);

      // No null check, so an absent tvContact passes through as null, without changing id.
      TextView tvContact = rootView.findViewById(R.id.tvContact);

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      // Like the other optional views, it may be null and does not stop the binding.
      TextView tvMobile = rootView.findViewById(R.id.tvMobile);

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached once tvDescribe and tvTag are found, whatever the state of the three optional
      // views; the root must be a ConstraintLayout for the cast.
      return new ItemHistoryAddressListBinding((ConstraintLayout) rootView, ivCheck, tvContact,
          tvDescribe, tvMobile, tvTag);
    }
    // For example, with tvDescribe present and tvTag absent, the message names tvTag, even if
    // ivCheck was also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
