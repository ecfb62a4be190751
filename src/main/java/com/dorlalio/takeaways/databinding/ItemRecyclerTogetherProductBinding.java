/*
 * Wraps an inflated product row that shows a rounded product image and six text labels for name,
 * amounts, quantities and an appendages title. Both inflate overloads inflate the layout,
 * optionally add it to a parent, and then defer to bind. bind looks up the seven children one by
 * one in a fixed order, and it builds the binding only when all of them are found. The first
 * missing child stops the search, and its resource name goes into the exception message, so a
 * layout edit that drops or renames an id fails at bind time rather than later, when a field is
 * used.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerTogetherProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivProduct;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAppendagesTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldAmount;

  @NonNull
  public final TextView tvQuant;

  @NonNull
  public final TextView tvQuant2;

  private ItemRecyclerTogetherProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivProduct, @NonNull TextView tvAmount,
      @NonNull TextView tvAppendagesTitle, @NonNull TextView tvName, @NonNull TextView tvOldAmount,
      @NonNull TextView tvQuant, @NonNull TextView tvQuant2) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.tvAmount = tvAmount;
    this.tvAppendagesTitle = tvAppendagesTitle;
    this.tvName = tvName;
    this.tvOldAmount = tvOldAmount;
    this.tvQuant = tvQuant;
    this.tvQuant2 = tvQuant2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTogetherProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTogetherProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded to the inflater, so the root is never attached
    // twice; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_recycler_together_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTogetherProductBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Seven lookups run in field order; e.g. if the first four are found but tvOldAmount is
    // missing, control jumps out with id equal to R.id.tvOldAmount, and tvQuant and tvQuant2 are
    // never searched.
    missingId: {
      id = R.id.ivProduct;
      RoundedImageView ivProduct = rootView.findViewById(id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAppendagesTitle;
      TextView tvAppendagesTitle = rootView.findViewById(id);
      if (tvAppendagesTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldAmount;
      TextView tvOldAmount = rootView.findViewById(id);
      if (tvOldAmount == null) {
        break missingId;
      }

      id = R.id.tvQuant;
      TextView tvQuant = rootView.findViewById(id);
      if (tvQuant == null) {
        break missingId;
      }

      id = R.id.tvQuant2;
      TextView tvQuant2 = rootView.findViewById(id);
      if (tvQuant2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws.
      return new ItemRecyclerTogetherProductBinding((ConstraintLayout) rootView, ivProduct,
          tvAmount, tvAppendagesTitle, tvName, tvOldAmount, tvQuant, tvQuant2);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which makes
    // the message identify the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
