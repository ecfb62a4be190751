/*
 * Binds the item_evaluate_products_list layout to typed fields for two ImageViews and a TextView
 * under a LinearLayout root. Callers get an instance from inflate, which builds the layout then
 * calls bind, or from bind on an existing root. bind requires all three children and throws with
 * the first missing ID's name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemEvaluateProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNegative;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final TextView tvProductName;

  /**
   * Reached only through bind, which passes each view after its null check.
   */
  private ItemEvaluateProductsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivNegative, @NonNull ImageView ivPraise,
      @NonNull TextView tvProductName) {
    this.rootView = rootView;
    this.ivNegative = ivNegative;
    this.ivPraise = ivPraise;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent-generated layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateProductsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params; the root is attached below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_evaluate_products_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateProductsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order (ivNegative, ivPraise, tvProductName), and id is updated before
    // each one so that the exception can name whichever lookup returned null.
    missingId: {
      id = R.id.ivNegative;
      ImageView ivNegative = rootView.findViewById(id);
      if (ivNegative == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      // All three children are non-null here; the root must be a LinearLayout for the cast to
      // succeed.
      return new ItemEvaluateProductsListBinding((LinearLayout) rootView, ivNegative, ivPraise,
          tvProductName);
    }
    // For example, if only ivPraise is absent, ivNegative is found first and the message then
    // names ivPraise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
