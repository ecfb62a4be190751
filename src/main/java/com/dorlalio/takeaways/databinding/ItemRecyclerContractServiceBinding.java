/*
 * Binds item_recycler_contract_service, a LinearLayout root holding an ImageView and a TextView
 * stored in final fields. inflate creates the view and calls bind. bind looks up
 * orderDetailContractIcon first and orderDetailContractTitle second, building the wrapper when
 * both exist. Otherwise it throws with the first missing id's name.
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

public final class ItemRecyclerContractServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView orderDetailContractIcon;

  @NonNull
  public final TextView orderDetailContractTitle;

  private ItemRecyclerContractServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView orderDetailContractIcon, @NonNull TextView orderDetailContractTitle) {
    this.rootView = rootView;
    this.orderDetailContractIcon = orderDetailContractIcon;
    this.orderDetailContractTitle = orderDetailContractTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerContractServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerContractServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; with attachToParent true the root is
    // added afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.item_recycler_contract_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerContractServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the failing view. For example,
    // a layout with orderDetailContractIcon but no orderDetailContractTitle exits with id equal to
    // R.id.orderDetailContractTitle.
    missingId: {
      id = R.id.orderDetailContractIcon;
      ImageView orderDetailContractIcon = rootView.findViewById(id);
      if (orderDetailContractIcon == null) {
        break missingId;
      }

      id = R.id.orderDetailContractTitle;
      TextView orderDetailContractTitle = rootView.findViewById(id);
      if (orderDetailContractTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemRecyclerContractServiceBinding((LinearLayout) rootView, orderDetailContractIcon,
          orderDetailContractTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
