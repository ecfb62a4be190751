/*
 * Holds typed references to the five children of the item_city_express_order_list layout, two of
 * which are the app's own CityExpressItemInfoView and CityExpressOrderHandleView classes. Callers
 * either inflate the layout, which then runs bind on the new root, or call bind on a root they
 * already have. bind checks each child in turn and throws on the first absent ID; otherwise it
 * casts the root to ConstraintLayout and builds the binding.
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
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressItemInfoView;
import com.dorlalio.takeaways.module.cityexpress.order.view.CityExpressOrderHandleView;

public final class ItemCityExpressOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the lookup accepts any view type for this ID.
   */
  @NonNull
  public final View divider2;

  /**
   * This field and the next are filled from findViewById, whose generic return is assigned to the
   * custom type. A view of another class under this ID would fail with ClassCastException inside
   * bind, not with the missing-ID exception.
   */
  @NonNull
  public final CityExpressItemInfoView itemInfoView;

  @NonNull
  public final CityExpressOrderHandleView llHandler;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTitle;

  private ItemCityExpressOrderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull CityExpressItemInfoView itemInfoView,
      @NonNull CityExpressOrderHandleView llHandler, @NonNull TextView tvFee,
      @NonNull TextView tvFeeTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.itemInfoView = itemInfoView;
    this.llHandler = llHandler;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityExpressOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityExpressOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root that parent's layout params. Attaching is left to
    // the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_city_express_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityExpressOrderListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break from this labeled block skips the return and falls through to the exception,
    // carrying the id of the lookup that came back null.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.itemInfoView;
      CityExpressItemInfoView itemInfoView = rootView.findViewById(id);
      if (itemInfoView == null) {
        break missingId;
      }

      id = R.id.llHandler;
      CityExpressOrderHandleView llHandler = rootView.findViewById(id);
      if (llHandler == null) {
        break missingId;
      }

      id = R.id.tvFee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeTitle;
      TextView tvFeeTitle = rootView.findViewById(id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null; the cast fails if the layout root is not
      // a ConstraintLayout.
      return new ItemCityExpressOrderListBinding((ConstraintLayout) rootView, divider2, itemInfoView,
          llHandler, tvFee, tvFeeTitle);
    }
    // For example, when tvFee is absent, the message shows tvFee's full resource name, and
    // tvFeeTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
