/*
 * Gives typed access to the mine fragment's function view, header view and store header view, all
 * found under a NestedScrollView root. The inflate overloads build the view tree and hand it to
 * bind. Bind looks up the three children by id and builds the binding only when all exist;
 * otherwise it throws a NullPointerException naming the missing resource.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.mine.view.MineFunView;
import com.dorlalio.takeaways.module.mine.view.MineHeaderView;
import com.dorlalio.takeaways.module.store.view.SuperStoreHeaderView2;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type and callers can scroll it without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MineFunView funView;

  @NonNull
  public final MineHeaderView headerView;

  @NonNull
  public final SuperStoreHeaderView2 superHeadView;

  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull MineFunView funView,
      @NonNull MineHeaderView headerView, @NonNull SuperStoreHeaderView2 superHeadView) {
    this.rootView = rootView;
    this.funView = funView;
    this.headerView = headerView;
    this.superHeadView = superHeadView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; addView attaches the root afterwards only on
    // request.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so after a break id is the first of funView, headerView and
    // superHeadView that was not found.
    missingId: {
      id = R.id.funView;
      MineFunView funView = rootView.findViewById(id);
      if (funView == null) {
        break missingId;
      }

      id = R.id.headerView;
      MineHeaderView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.superHeadView;
      SuperStoreHeaderView2 superHeadView = rootView.findViewById(id);
      if (superHeadView == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView throws ClassCastException here, after all three
      // children have been found.
      return new FragmentMineBinding((NestedScrollView) rootView, funView, headerView,
          superHeadView);
    }
    // For example, with funView present but headerView absent, the message names R.id.headerView
    // and superHeadView is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
