/*
 * Binds the submit-order tips layout: a LinearLayout root with a tips text and a triangle image.
 * Both inflate overloads end in bind, which requires the text and then the triangle. The first one
 * missing is reported by resource name in a NullPointerException. It shares these IDs with
 * LayoutSubmitOrderDeliveryFeeBinding but inflates its own layout resource.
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

public final class LayoutSubmitOrderTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView submitOrderTipsText;

  @NonNull
  public final ImageView submitOrderTipsTriangle;

  private LayoutSubmitOrderTipsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView submitOrderTipsText, @NonNull ImageView submitOrderTipsTriangle) {
    this.rootView = rootView;
    this.submitOrderTipsText = submitOrderTipsText;
    this.submitOrderTipsTriangle = submitOrderTipsTriangle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubmitOrderTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubmitOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns this layout's own root; attaching is left to
    // the addView below.
    View root = inflater.inflate(R.layout.layout_submit_order_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubmitOrderTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the exception names the text and the
      // triangle is never looked up.
      id = R.id.submitOrderTipsText;
      TextView submitOrderTipsText = rootView.findViewById(id);
      if (submitOrderTipsText == null) {
        break missingId;
      }

      // Looked up as an ImageView; a view of another class with this ID would fail the implicit
      // cast in findViewById's generic return.
      id = R.id.submitOrderTipsTriangle;
      ImageView submitOrderTipsTriangle = rootView.findViewById(id);
      if (submitOrderTipsTriangle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException.
      return new LayoutSubmitOrderTipsBinding((LinearLayout) rootView, submitOrderTipsText,
          submitOrderTipsTriangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
