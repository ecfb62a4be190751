/*
 * Binds fragment_store_together: a LinearLayout root holding a StoreTogetherHeaderView, a
 * RecyclerView, a bottom LinearLayout and four TextViews. All seven are required. bind looks them
 * up in field order and stops at the first absent one, throwing a NullPointerException with that
 * view's resource name. inflate does the inflating and optional attaching before delegating to
 * bind, so either entry point yields an instance whose view fields are never null.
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
import com.dorlalio.takeaways.module.store.together.view.StoreTogetherHeaderView;

public final class FragmentStoreTogetherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoreTogetherHeaderView headerView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private so that instances come only from bind, after every required lookup has succeeded.
   */
  private FragmentStoreTogetherBinding(@NonNull LinearLayout rootView,
      @NonNull StoreTogetherHeaderView headerView, @NonNull LinearLayout layoutBottom,
      @NonNull RecyclerView recycler, @NonNull TextView tvAccount, @NonNull TextView tvStoreName,
      @NonNull TextView tvTips, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.layoutBottom = layoutBottom;
    this.recycler = recycler;
    this.tvAccount = tvAccount;
    this.tvStoreName = tvStoreName;
    this.tvTips = tvTips;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreTogetherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreTogetherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root that bind expects, then
    // adds it to parent if asked.
    View root = inflater.inflate(R.layout.fragment_store_together, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreTogetherBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched, so the shared error path after the block can report it.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both headerView and tvTotal are missing, only headerView
      // is reported, because the first break ends the block.
      id = R.id.headerView;
      StoreTogetherHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = rootView.findViewById(id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new FragmentStoreTogetherBinding((LinearLayout) rootView, headerView, layoutBottom,
          recycler, tvAccount, tvStoreName, tvTips, tvTotal);
    }
    // Reached only via a break; the resource name of the failed ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
