/*
 * Ties a ticket advertisement card to two typed child views under a ConstraintLayout root. inflate
 * creates the card from its layout resource and passes the root to bind. bind looks up ivTravel
 * and then tvTitle, and returns the binding only when both exist. A missing child raises a
 * NullPointerException whose message carries the resource name of the first id not found.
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

public final class ItemRecyclerTicketsAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivTravel;

  @NonNull
  public final TextView tvTitle;

  private ItemRecyclerTicketsAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivTravel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTravel = ivTravel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerTicketsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerTicketsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, so a true attachToParent with a null parent fails
    // there, while a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_recycler_tickets_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerTicketsAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a failure can report which view is missing.
    int id;
    // Because ivTravel is searched first, a layout missing both views reports only R.id.ivTravel.
    missingId: {
      id = R.id.ivTravel;
      // If the view with this id is not a RoundedImageView, the assignment throws
      // ClassCastException instead of breaking out of the block.
      RoundedImageView ivTravel = rootView.findViewById(id);
      if (ivTravel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found when this line is reached, and the root must be a
      // ConstraintLayout for the cast.
      return new ItemRecyclerTicketsAdBinding((ConstraintLayout) rootView, ivTravel, tvTitle);
    }
    // Reached only after a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
