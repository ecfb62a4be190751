/*
 * Binds the dialog_pay_fail layout, whose one required child is a TextView, to a field. inflate
 * builds the tree and passes the root to bind, which finds the view by ID and wraps it with the
 * LinearLayout root, or else throws naming the ID.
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

public final class DialogPayFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView payFailContractService;

  private DialogPayFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView payFailContractService) {
    this.rootView = rootView;
    this.payFailContractService = payFailContractService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout root. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_pay_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payFailContractService;
      TextView payFailContractService = rootView.findViewById(id);
      if (payFailContractService == null) {
        break missingId;
      }

      return new DialogPayFailBinding((LinearLayout) rootView, payFailContractService);
    }
    // Only a failed lookup reaches here, and the message carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
