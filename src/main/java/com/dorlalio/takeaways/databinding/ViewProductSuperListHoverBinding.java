/*
 * Holds the hover list's root LinearLayout together with its RecyclerView and title TextView.
 * inflate builds the tree and delegates to bind, which looks up both children and throws a
 * NullPointerException naming the first one absent; bind can also take a root inflated elsewhere.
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

public final class ViewProductSuperListHoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerHover;

  @NonNull
  public final TextView tvTitle;

  private ViewProductSuperListHoverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerHover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerHover = recyclerHover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductSuperListHoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductSuperListHoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_product_super_list_hover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductSuperListHoverBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // recyclerHover is checked before tvTitle, so when both are missing the message names
    // recyclerHover.
    missingId: {
      id = R.id.recyclerHover;
      RecyclerView recyclerHover = rootView.findViewById(id);
      if (recyclerHover == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ViewProductSuperListHoverBinding((LinearLayout) rootView, recyclerHover, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
