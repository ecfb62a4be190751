/*
 * Binds the shared list layout: a ConstraintLayout root containing a MultipleStatusView, a
 * RecyclerView and a SmartRefreshLayout. inflate loads R.layout.fragment_comm_list and passes the
 * root to bind. bind resolves the three children as required views and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, since bind assigns the root view to
   * it.
   */
  @NonNull
  public final ConstraintLayout commonRootLayout;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCommListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commonRootLayout, @NonNull MultipleStatusView multipleStatusView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.commonRootLayout = commonRootLayout;
    this.multipleStatusView = multipleStatusView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only affects how the root's layout params are built; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_comm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup here: the root itself is this view, so it can never be missing and
      // needs no id check. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout commonRootLayout = (ConstraintLayout) rootView;

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCommListBinding((ConstraintLayout) rootView, commonRootLayout,
          multipleStatusView, recyclerView, refreshLayout);
    }
    // Reached only through a break, with id set to the last required view searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
