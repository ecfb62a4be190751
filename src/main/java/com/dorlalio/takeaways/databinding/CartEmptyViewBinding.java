/*
 * Binds the cart_empty_view layout, a LinearLayout root with a retry text view, to typed fields.
 * inflate builds the view tree and calls bind. bind uses the root itself as cartEmpty and looks up
 * empty_retry_view by ID. There is only one required lookup, so a missing retry view throws a
 * NullPointerException directly instead of going through a labeled block.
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

public final class CartEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartEmpty;

  @NonNull
  public final TextView emptyRetryView;

  private CartEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cartEmpty,
      @NonNull TextView emptyRetryView) {
    this.rootView = rootView;
    this.cartEmpty = cartEmpty;
    this.emptyRetryView = emptyRetryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root. When
    // attachToParent is true, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.cart_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartEmptyViewBinding bind(@NonNull View rootView) {
    // cartEmpty and the root are the same object; the cast throws ClassCastException if the root
    // is not a LinearLayout.
    LinearLayout cartEmpty = (LinearLayout) rootView;

    int id = R.id.empty_retry_view;
    TextView emptyRetryView = (TextView) rootView.findViewById(id);
    if (emptyRetryView == null) {
      // The numeric ID is turned into its resource name so the message identifies the missing
      // view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CartEmptyViewBinding((LinearLayout) rootView, cartEmpty, emptyRetryView);
  }
}
