/*
 * Gives typed access to four child views of a layout whose root is a LinearLayout: a
 * RelativeLayout, an ImageView, a RecyclerView and a TextView. The inflate overloads inflate the
 * layout and pass its root to bind, which looks up each child by id and either builds the instance
 * or throws naming the first missing id. An instance only holds references into that one view
 * tree.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewSubmitTopPassengerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so every instance comes from bind with views already checked for null.
   */
  private ViewSubmitTopPassengerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout expandLayout, @NonNull ImageView ivExpand,
      @NonNull RecyclerView recycler, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.expandLayout = expandLayout;
    this.ivExpand = ivExpand;
    this.recycler = recycler;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubmitTopPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubmitTopPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching so LayoutInflater returns the inflated root rather than
    // parent, while parent still supplies matching layout parameters.
    View root = inflater.inflate(R.layout.view_submit_top_passenger, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubmitTopPassengerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run in field order, so when ivExpand is missing the block exits with id set to it
    // and recycler and tvAdd are never searched.
    missingId: {
      id = R.id.expandLayout;
      RelativeLayout expandLayout = rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ViewSubmitTopPassengerBinding((LinearLayout) rootView, expandLayout, ivExpand,
          recycler, tvAdd);
    }
    // Only reachable by a break, so id names the absent view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
