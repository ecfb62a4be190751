/*
 * Wraps an inflated address-list row with an edit image, three text labels and a LinearLayout that
 * groups the type label. Both inflate overloads create the view from the layout resource,
 * optionally add it to a parent, and then call bind. bind resolves the five children by id in
 * declaration order, builds the binding only if each one is present, and otherwise throws, naming
 * the first id it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerTopAddressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvCertificateNumbe;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final LinearLayout typeLayout;

  private ItemRecyclerTopAddressListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEdit, @NonNull TextView tvCertificateNumbe, @NonNull TextView tvName,
      @NonNull TextView tvTypeName, @NonNull LinearLayout typeLayout) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.tvCertificateNumbe = tvCertificateNumbe;
    this.tvName = tvName;
    this.tvTypeName = tvTypeName;
    this.typeLayout = typeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTopAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTopAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it is attached to the parent
    // through addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_top_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTopAddressListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Order matters for the error: if both tvName and typeLayout were absent, only tvName is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tvCertificateNumbe;
      TextView tvCertificateNumbe = rootView.findViewById(id);
      if (tvCertificateNumbe == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      LinearLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      // All five children are non-null at this point; the cast requires a ConstraintLayout root,
      // or it throws ClassCastException.
      return new ItemRecyclerTopAddressListBinding((ConstraintLayout) rootView, ivEdit,
          tvCertificateNumbe, tvName, tvTypeName, typeLayout);
    }
    // The id left over from the failed lookup is turned into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
