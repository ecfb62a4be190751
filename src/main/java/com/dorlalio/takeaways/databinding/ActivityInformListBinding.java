/*
 * Holds typed references to the views of the activity_inform_list layout, whose root must be a
 * LinearLayout. Both inflate methods end in bind, and bind can also be called directly on a tree
 * that is already inflated. bind looks up seven views in a fixed order and builds the holder only
 * when all of them are found. The first missing id stops the search and is named in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInformListBinding implements ViewBinding {
  /**
   * Private because callers reach the root only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView messageInfoRecyclerView;

  @NonNull
  public final SmartRefreshLayout messageInfoRefresh;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final LinearLayout selectLayoutBottom;

  @NonNull
  public final LinearLayout selectLayoutTop;

  @NonNull
  public final TextView tvAllDelete;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field is ever null.
   */
  private ActivityInformListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RecyclerView messageInfoRecyclerView, @NonNull SmartRefreshLayout messageInfoRefresh,
      @NonNull MultipleStatusView multipleStatusView, @NonNull LinearLayout selectLayoutBottom,
      @NonNull LinearLayout selectLayoutTop, @NonNull TextView tvAllDelete) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.messageInfoRecyclerView = messageInfoRecyclerView;
    this.messageInfoRefresh = messageInfoRefresh;
    this.multipleStatusView = multipleStatusView;
    this.selectLayoutBottom = selectLayoutBottom;
    this.selectLayoutTop = selectLayoutTop;
    this.tvAllDelete = tvAllDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so root is the inflated layout and not the
    // parent; parent, when given, still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_inform_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each null lookup breaks out of this block while id still holds the id that failed. For
    // example, if ivSelect is found but messageInfoRecyclerView is not, id is
    // R.id.messageInfoRecyclerView when the break skips the return.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.messageInfoRecyclerView;
      RecyclerView messageInfoRecyclerView = rootView.findViewById(id);
      if (messageInfoRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageInfoRefresh;
      SmartRefreshLayout messageInfoRefresh = rootView.findViewById(id);
      if (messageInfoRefresh == null) {
        break missingId;
      }

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.selectLayoutBottom;
      LinearLayout selectLayoutBottom = rootView.findViewById(id);
      if (selectLayoutBottom == null) {
        break missingId;
      }

      id = R.id.selectLayoutTop;
      LinearLayout selectLayoutTop = rootView.findViewById(id);
      if (selectLayoutTop == null) {
        break missingId;
      }

      id = R.id.tvAllDelete;
      TextView tvAllDelete = rootView.findViewById(id);
      if (tvAllDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a LinearLayout.
      return new ActivityInformListBinding((LinearLayout) rootView, ivSelect,
          messageInfoRecyclerView, messageInfoRefresh, multipleStatusView, selectLayoutBottom,
          selectLayoutTop, tvAllDelete);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name so the
    // message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
