/*
 * Inflates the dialog_bottom_recycler layout and keeps typed references to its LinearLayout root,
 * the cancel row, the RecyclerView and the cancel TextView. Both inflate overloads end in bind,
 * which can also be called on a view inflated elsewhere. bind looks up the three children in a
 * fixed order and throws on the first one it cannot find, so a binding it returns has every field
 * set.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogBottomRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final RecyclerView dialogRecycler;

  @NonNull
  public final TextView tvDialogCancel;

  private DialogBottomRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull RecyclerView dialogRecycler,
      @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.dialogRecycler = dialogRecycler;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false so that parent can still supply
    // layout params; the view is added to parent by hand below. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_bottom_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.cancelLayout;
      LinearLayout cancelLayout = rootView.findViewById(id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.dialogRecycler;
      RecyclerView dialogRecycler = rootView.findViewById(id);
      if (dialogRecycler == null) {
        break missingId;
      }

      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogBottomRecyclerBinding((LinearLayout) rootView, cancelLayout, dialogRecycler,
          tvDialogCancel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
