/*
 * Binds the item_recycler_select_default_address layout, a LinearLayout root holding one TextView,
 * selectDefaultAddressItem. inflate builds the layout and passes it to bind. bind finds the
 * TextView and constructs the binding, or throws NullPointerException naming the ID, so the public
 * field is set on every returned instance.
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

public final class ItemRecyclerSelectDefaultAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectDefaultAddressItem;

  private ItemRecyclerSelectDefaultAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectDefaultAddressItem) {
    this.rootView = rootView;
    this.selectDefaultAddressItem = selectDefaultAddressItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so no container layout params apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment comes from addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_select_default_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSelectDefaultAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only ID a break can report is selectDefaultAddressItem.
    missingId: {
      id = R.id.selectDefaultAddressItem;
      TextView selectDefaultAddressItem = rootView.findViewById(R.id.selectDefaultAddressItem);
      if (selectDefaultAddressItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ItemRecyclerSelectDefaultAddressBinding((LinearLayout) rootView,
          selectDefaultAddressItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
