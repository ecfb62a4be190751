/*
 * Binds the activity_evaluate layout under a LinearLayout root, gathering two LinearLayout
 * containers, the custom EvaluateDeliveryView and EvaluateProductsView, a MultipleStatusView and
 * two TextViews. inflate builds the tree from that layout and hands it to bind. bind resolves the
 * seven ids in field order before calling the private constructor, and a single missing id aborts
 * the whole bind.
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

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.evaluate.view.EvaluateDeliveryView;
import com.dorlalio.takeaways.module.evaluate.view.EvaluateProductsView;

public final class ActivityEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final EvaluateDeliveryView evaluateDeliveryView;

  @NonNull
  public final EvaluateProductsView evaluateProductsView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final TextView tvDeleteEvaluate;

  @NonNull
  public final TextView tvPostEvaluate;

  private ActivityEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout editLayout, @NonNull EvaluateDeliveryView evaluateDeliveryView,
      @NonNull EvaluateProductsView evaluateProductsView, @NonNull LinearLayout llBottom,
      @NonNull MultipleStatusView multipleStatusView, @NonNull TextView tvDeleteEvaluate,
      @NonNull TextView tvPostEvaluate) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.evaluateDeliveryView = evaluateDeliveryView;
    this.evaluateProductsView = evaluateProductsView;
    this.llBottom = llBottom;
    this.multipleStatusView = multipleStatusView;
    this.tvDeleteEvaluate = tvDeleteEvaluate;
    this.tvPostEvaluate = tvPostEvaluate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach false lets the root take layout params for that parent without
    // being added to it; the addView below performs the only attach.
    View root = inflater.inflate(R.layout.activity_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Each break leaves id at the lookup that just returned null; for example, with
    // evaluateProductsView absent, id equals R.id.evaluateProductsView and the later views are
    // never searched.
    missingId: {
      id = R.id.editLayout;
      LinearLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.evaluateDeliveryView;
      // The custom view types are checked only by the assignment cast: an id that resolves to a
      // view of another class throws ClassCastException instead of reaching the null check.
      EvaluateDeliveryView evaluateDeliveryView = rootView.findViewById(id);
      if (evaluateDeliveryView == null) {
        break missingId;
      }

      id = R.id.evaluateProductsView;
      EvaluateProductsView evaluateProductsView = rootView.findViewById(id);
      if (evaluateProductsView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.tvDeleteEvaluate;
      TextView tvDeleteEvaluate = rootView.findViewById(id);
      if (tvDeleteEvaluate == null) {
        break missingId;
      }

      id = R.id.tvPostEvaluate;
      TextView tvPostEvaluate = rootView.findViewById(id);
      if (tvPostEvaluate == null) {
        break missingId;
      }

      // rootView is cast without a check, so the tree passed to bind must have a LinearLayout root
      // even when it was not built from activity_evaluate.
      return new ActivityEvaluateBinding((LinearLayout) rootView, editLayout, evaluateDeliveryView,
          evaluateProductsView, llBottom, multipleStatusView, tvDeleteEvaluate, tvPostEvaluate);
    }
    // getResourceName throws if id is not a resource known to rootView's Resources; on the normal
    // path it resolves to a package:type/entry name such as one ending in id/llBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
