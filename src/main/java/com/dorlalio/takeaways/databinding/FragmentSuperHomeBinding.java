/*
 * Binds fragment_super_home, a LinearLayout root containing a product RecyclerView, a
 * ClassicsHeader, a SmartRefreshLayout, a StatusBarView, a status LinearLayout and a
 * StoreSuperToolbar. All six children are required. bind checks them one by one and throws a
 * NullPointerException naming the first one missing. The inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then call bind on that root.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.header.ClassicsHeader;
import com.dorlalio.takeaways.module.store.view.StoreSuperToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each public field refers to a view inside the tree returned by getRoot, so the fields stay valid
 * only as long as that tree does.
 */
public final class FragmentSuperHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final StoreSuperToolbar superToolbar;

  private FragmentSuperHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView productRecycler, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StatusBarView statusBarView,
      @NonNull LinearLayout statusLayout, @NonNull StoreSuperToolbar superToolbar) {
    this.rootView = rootView;
    this.productRecycler = productRecycler;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.statusLayout = statusLayout;
    this.superToolbar = superToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_super_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup sets id first, so the error path after the block always has the ID that
    // failed.
    missingId: {
      id = R.id.productRecycler;
      RecyclerView productRecycler = rootView.findViewById(id);
      if (productRecycler == null) {
        break missingId;
      }

      // refreshHeader and refreshLayout are looked up by separate IDs and stored as two
      // independent references.
      id = R.id.refreshHeader;
      ClassicsHeader refreshHeader = rootView.findViewById(id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The statusBarView lookup is independent of statusLayout; each must exist on its own.
      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.superToolbar;
      StoreSuperToolbar superToolbar = rootView.findViewById(id);
      if (superToolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast assumes a LinearLayout at the
      // top of the layout.
      return new FragmentSuperHomeBinding((LinearLayout) rootView, productRecycler, refreshHeader,
          refreshLayout, statusBarView, statusLayout, superToolbar);
    }
    // If, for example, statusLayout and superToolbar were both absent, id would still hold
    // statusLayout's ID here, since that check ran and broke first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
