/*
 * Holds the icon and title views of the item_recycler_mine_fun layout, whose root is a
 * LinearLayout. inflate creates the layout and calls bind, which finds ivFun and then tvTitle and
 * throws with the resource name of whichever is missing first.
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

public final class ItemRecyclerMineFunBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFun;

  @NonNull
  public final TextView tvTitle;

  private ItemRecyclerMineFunBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFun,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivFun = ivFun;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMineFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMineFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the returned view is the
    // layout root, not the parent.
    View root = inflater.inflate(R.layout.item_recycler_mine_fun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMineFunBinding bind(@NonNull View rootView) {
    int id;
    // If ivFun is missing, the block exits before tvTitle is looked up, so only that first missing
    // ID is reported.
    missingId: {
      id = R.id.ivFun;
      ImageView ivFun = rootView.findViewById(id);
      if (ivFun == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ItemRecyclerMineFunBinding((LinearLayout) rootView, ivFun, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
