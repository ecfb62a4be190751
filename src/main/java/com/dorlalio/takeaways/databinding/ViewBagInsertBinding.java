/*
 * Gives typed, non-null access to three TextViews of a layout that is inflated directly into a
 * caller-supplied parent. inflate attaches the layout's children to that parent and then calls
 * bind on the parent itself, which becomes the root. bind can also be used alone on any view whose
 * subtree already contains all three IDs; lookup order decides which ID an error reports.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewBagInsertBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent rather than a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvBagDelete;

  @NonNull
  public final TextView tvBagNum;

  @NonNull
  public final TextView tvBagType;

  private ViewBagInsertBinding(@NonNull View rootView, @NonNull TextView tvBagDelete,
      @NonNull TextView tvBagNum, @NonNull TextView tvBagType) {
    this.rootView = rootView;
    this.tvBagDelete = tvBagDelete;
    this.tvBagNum = tvBagNum;
    this.tvBagType = tvBagType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBagInsertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated children are added to it and then found through
    // it; a null parent fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_bag_insert, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBagInsertBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.tvBagDelete;
      TextView tvBagDelete = rootView.findViewById(id);
      if (tvBagDelete == null) {
        break missingId;
      }

      id = R.id.tvBagNum;
      TextView tvBagNum = rootView.findViewById(id);
      if (tvBagNum == null) {
        break missingId;
      }

      id = R.id.tvBagType;
      TextView tvBagType = rootView.findViewById(id);
      if (tvBagType == null) {
        break missingId;
      }

      return new ViewBagInsertBinding(rootView, tvBagDelete, tvBagNum, tvBagType);
    }
    // Reached only through a break, so id holds the failed lookup; for example, with tvBagDelete
    // and tvBagNum found but tvBagType absent, the message names tvBagType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
