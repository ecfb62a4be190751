/*
 * Wraps the dialog_select_default_address layout, exposing its MaxHeightRecyclerView list and a
 * TextView, with the root typed as LinearLayout. Both inflate overloads end in bind, which
 * resolves the two IDs in order. It throws NullPointerException naming the first unresolved one;
 * otherwise it returns a binding over the given root.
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

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class DialogSelectDefaultAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView selectDefaultAddressList;

  @NonNull
  public final TextView selectDefaultAddressOk;

  private DialogSelectDefaultAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView selectDefaultAddressList,
      @NonNull TextView selectDefaultAddressOk) {
    this.rootView = rootView;
    this.selectDefaultAddressList = selectDefaultAddressList;
    this.selectDefaultAddressOk = selectDefaultAddressOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDefaultAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDefaultAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the attach step below uses it and so requires it
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_default_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDefaultAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectDefaultAddressList;
      // findViewById is generic, so the result is cast on assignment to MaxHeightRecyclerView; a
      // view of another class under this ID fails with ClassCastException.
      MaxHeightRecyclerView selectDefaultAddressList = rootView.findViewById(id);
      if (selectDefaultAddressList == null) {
        break missingId;
      }

      id = R.id.selectDefaultAddressOk;
      TextView selectDefaultAddressOk = rootView.findViewById(id);
      if (selectDefaultAddressOk == null) {
        break missingId;
      }

      return new DialogSelectDefaultAddressBinding((LinearLayout) rootView,
          selectDefaultAddressList, selectDefaultAddressOk);
    }
    // Turns the stored ID into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
