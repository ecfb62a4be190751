/*
 * Wraps the cart screen's inflated layout in an object holding direct references to its views, so
 * callers look each view up once. An inflate overload loads R.layout.fragment_cart and passes the
 * root to bind, or a caller can call bind on a view it already has. bind finds every view by id
 * under the root. multipleStatusView, recycler and refreshLayout are required, and a missing one
 * aborts with a NullPointerException; the others may be null, and the toolbar include gets its own
 * BaseToolbarBackBinding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nullable fields like this one are looked up without a check, so they are null whenever the
   * inflated layout lacks the id; callers must test them before use.
   */
  @Nullable
  public final FrameLayout flToolbar;

  @Nullable
  public final ImageView ivClose;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the binding of the included toolbar layout rather than a raw view; it is null when no
   * view with R.id.toolbar exists.
   */
  @Nullable
  public final BaseToolbarBackBinding toolbar;

  @Nullable
  public final TextView tvRemove;

  @Nullable
  public final TextView tvTitle;

  @Nullable
  public final View view;

  @Nullable
  public final View viewSpace;

  private FragmentCartBinding(@NonNull LinearLayout rootView, @Nullable FrameLayout flToolbar,
      @Nullable ImageView ivClose, @NonNull MultipleStatusView multipleStatusView,
      @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout refreshLayout,
      @Nullable BaseToolbarBackBinding toolbar, @Nullable TextView tvRemove,
      @Nullable TextView tvTitle, @Nullable View view, @Nullable View viewSpace) {
    this.rootView = rootView;
    this.flToolbar = flToolbar;
    this.ivClose = ivClose;
    this.multipleStatusView = multipleStatusView;
    this.recycler = recycler;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvRemove = tvRemove;
    this.tvTitle = tvTitle;
    this.view = view;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached and without layout params built for a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the root by hand; passing parent
    // still lets the root's layout params be built for that parent. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id of the required view being checked, so after a break it names exactly the view
    // that was missing.
    int id;
    missingId: {
      FrameLayout flToolbar = rootView.findViewById(R.id.flToolbar);

      ImageView ivClose = rootView.findViewById(R.id.ivClose);

      id = R.id.multipleStatusView;
      MultipleStatusView multipleStatusView = rootView.findViewById(id);
      if (multipleStatusView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      // Example: if multipleStatusView is found but recycler is not, the block breaks with id
      // equal to R.id.recycler, and the exception below names that resource.
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      View toolbar;
      BaseToolbarBackBinding binding_toolbar;
      toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar != null) {
        binding_toolbar = BaseToolbarBackBinding.bind(toolbar);
      }
      else {
        binding_toolbar = null;
      }

      TextView tvRemove = rootView.findViewById(R.id.tvRemove);

      TextView tvTitle = rootView.findViewById(R.id.tvTitle);

      View view = rootView.findViewById(R.id.view);

      View viewSpace = rootView.findViewById(R.id.viewSpace);

      // The cast assumes the layout's root is a LinearLayout; a view of another type passed to
      // bind throws ClassCastException here.
      return new FragmentCartBinding((LinearLayout) rootView, flToolbar, ivClose,
          multipleStatusView, recycler, refreshLayout, binding_toolbar, tvRemove, tvTitle, view,
          viewSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
