/*
 * Binds a RecyclerView and a TextView that R.layout.view_refund_item adds into a container
 * supplied by the caller. inflate rejects a null parent, inflates the layout into it, and then
 * runs bind on the parent, so the parent is what getRoot returns. bind throws a
 * NullPointerException naming the first of the two IDs it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRefundItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBgNo;

  private ViewRefundItemBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBgNo) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvBgNo = tvBgNo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefundItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately, so the added children sit alongside anything already in parent.
    inflater.inflate(R.layout.view_refund_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRefundItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If recyclerView is missing, id stays R.id.recyclerView and tvBgNo is never looked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvBgNo;
      TextView tvBgNo = rootView.findViewById(id);
      if (tvBgNo == null) {
        break missingId;
      }

      // rootView is stored uncast, so after inflate it is the caller's own container rather than a
      // newly created view.
      return new ViewRefundItemBinding(rootView, recyclerView, tvBgNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
