/*
 * Wraps an inflated search-result product row made of a rounded picture, a name label and a price
 * label. Both inflate overloads inflate the layout, optionally add it to a parent, and then defer
 * to bind. bind looks up the three children by id, in picture, name and price order, and returns a
 * binding holding all of them. The first child it cannot find aborts the binding with an exception
 * that names that id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  private ItemSearchProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the root is never added twice; the parent
    // only shapes its layout params here.
    View root = inflater.inflate(R.layout.item_search_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // e.g. with ivPicture and tvName present but tvPrice absent, the block exits at the last check
    // and id holds R.id.tvPrice.
    missingId: {
      id = R.id.ivPicture;
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Every field is non-null at this point; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemSearchProductListBinding((ConstraintLayout) rootView, ivPicture, tvName,
          tvPrice);
    }
    // The id that failed is resolved to its full resource name so the exception points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
