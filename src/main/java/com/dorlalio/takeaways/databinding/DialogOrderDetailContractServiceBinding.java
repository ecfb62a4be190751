/*
 * Binds the dialog_order_detail_contract_service layout, whose only required child is a
 * RecyclerView. inflate creates the tree and calls bind, which finds that child by ID and wraps it
 * with the LinearLayout root, or else throws naming the missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogOrderDetailContractServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView orderDetailContractServiceList;

  private DialogOrderDetailContractServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView orderDetailContractServiceList) {
    this.rootView = rootView;
    this.orderDetailContractServiceList = orderDetailContractServiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDetailContractServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root have no parent to build params from, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailContractServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root and not the
    // parent. The manual addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_order_detail_contract_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailContractServiceBinding bind(@NonNull View rootView) {
    int id;
    // A missing list breaks out here with id still set, which leads to the exception below instead
    // of a binding holding null.
    missingId: {
      id = R.id.orderDetailContractServiceList;
      RecyclerView orderDetailContractServiceList = rootView.findViewById(id);
      if (orderDetailContractServiceList == null) {
        break missingId;
      }

      return new DialogOrderDetailContractServiceBinding((LinearLayout) rootView,
          orderDetailContractServiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
