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

/**
 * A view binding for <code>view_product_adder.xml</code> layout file. During build time binding classes will be
 * automatically generated to provide type safe views.
 */
public final class ViewProductAdderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddition;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final TextView tvNum;

  private ViewProductAdderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddition,
      @NonNull ImageView ivReduce, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAddition = ivAddition;
    this.ivReduce = ivReduce;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so root layout params from the XML are not applied.
   */
  @NonNull
  public static ViewProductAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's own root; passing
    // parent still applies its layout params.
    View root = inflater.inflate(R.layout.view_product_adder, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws, so callers must pass a parent when
      // asking to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductAdderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivAddition;
      ImageView ivAddition = rootView.findViewById(id);
      if (ivAddition == null) {
        break missingId;
      }

      id = R.id.ivReduce;
      ImageView ivReduce = rootView.findViewById(id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding any other view throws
      // ClassCastException.
      return new ViewProductAdderBinding((LinearLayout) rootView, ivAddition, ivReduce, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
