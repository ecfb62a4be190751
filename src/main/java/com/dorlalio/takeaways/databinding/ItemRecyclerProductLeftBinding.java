/*
 * Binds a row made of a LinearLayout root and one ProductLeftTypeView. Both inflate overloads
 * inflate item_recycler_product_left and call bind. bind finds the child under the leftTypeView id
 * and returns the pair as a binding. If the child is missing, bind throws a NullPointerException
 * naming the id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.product.view.ProductLeftTypeView;

public final class ItemRecyclerProductLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductLeftTypeView leftTypeView;

  /**
   * Private; bind is the only caller, once it has confirmed the child exists.
   */
  private ItemRecyclerProductLeftBinding(@NonNull LinearLayout rootView,
      @NonNull ProductLeftTypeView leftTypeView) {
    this.rootView = rootView;
    this.leftTypeView = leftTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerProductLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerProductLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here. Attachment is a separate step below and
    // fails at addView if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_product_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerProductLeftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break here can only come from leftTypeView being absent, since it is the sole lookup.
    missingId: {
      id = R.id.leftTypeView;
      ProductLeftTypeView leftTypeView = rootView.findViewById(id);
      if (leftTypeView == null) {
        break missingId;
      }

      // The root given to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerProductLeftBinding((LinearLayout) rootView, leftTypeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
