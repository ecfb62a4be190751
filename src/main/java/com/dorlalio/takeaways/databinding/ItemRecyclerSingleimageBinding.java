/*
 * Binds the item_recycler_singleimage layout, a ConstraintLayout root holding one
 * RoundedImageView. inflate creates the hierarchy and hands the root to bind. bind resolves
 * roundImage and builds the binding, or throws NullPointerException naming the missing ID, so both
 * references are non-null on every returned instance.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerSingleimageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView roundImage;

  private ItemRecyclerSingleimageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView roundImage) {
    this.rootView = rootView;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSingleimageBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSingleimageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and attachment is decided below. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recycler_singleimage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSingleimageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds R.id.roundImage before the only lookup, so the exception names that ID.
    missingId: {
      id = R.id.roundImage;
      RoundedImageView roundImage = rootView.findViewById(R.id.roundImage);
      if (roundImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemRecyclerSingleimageBinding((ConstraintLayout) rootView, roundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
