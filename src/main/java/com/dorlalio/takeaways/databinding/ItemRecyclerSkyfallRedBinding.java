/*
 * Binds the item_recycler_skyfall_red layout, rooted in a LinearLayout, to typed references for
 * one image and five text views. Both inflate overloads end in bind, which resolves each child by
 * ID once so later code reads fields instead of searching the tree again. A missing child makes
 * bind throw rather than return a partly filled object.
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

public final class ItemRecyclerSkyfallRedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvLeastAmount;

  @NonNull
  public final TextView tvLimitNum;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ItemRecyclerSkyfallRedBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRed,
      @NonNull TextView line, @NonNull TextView tvAmount, @NonNull TextView tvLeastAmount,
      @NonNull TextView tvLimitNum, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivRed = ivRed;
    this.line = line;
    this.tvAmount = tvAmount;
    this.tvLeastAmount = tvLeastAmount;
    this.tvLimitNum = tvLimitNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSkyfallRedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSkyfallRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the inflated root itself
    // rather than the parent, while the parent is still used to build the root's layout params;
    // attaching is done by hand just below.
    View root = inflater.inflate(R.layout.item_recycler_skyfall_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSkyfallRedBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id still holding the ID just tried; e.g. if ivRed is found
    // but line is not, id is R.id.line when the block ends, and that name goes into the exception.
    missingId: {
      id = R.id.ivRed;
      ImageView ivRed = (ImageView) rootView.findViewById(id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = (TextView) rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvLeastAmount;
      TextView tvLeastAmount = (TextView) rootView.findViewById(id);
      if (tvLeastAmount == null) {
        break missingId;
      }

      id = R.id.tvLimitNum;
      TextView tvLimitNum = (TextView) rootView.findViewById(id);
      if (tvLimitNum == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemRecyclerSkyfallRedBinding((LinearLayout) rootView, ivRed, line, tvAmount,
          tvLeastAmount, tvLimitNum, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
