/*
 * Gives typed access to the order search index fragment, a NestedScrollView root holding a search
 * history LinearLayout, a tags view and a clear text. The inflate overloads pass the inflated root
 * to bind. Bind looks up the three children by id and takes the search layout from the root
 * itself, then builds the binding. A missing child ends in a NullPointerException naming the first
 * id not found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;

public final class FragmentOrderSearchIndexBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llSearchHistory;

  /**
   * Refers to the same object as rootView, since the search layout is the layout's root.
   */
  @NonNull
  public final NestedScrollView searchLayout;

  @NonNull
  public final CommonTagsView tagsView;

  @NonNull
  public final TextView tvClear;

  private FragmentOrderSearchIndexBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llSearchHistory, @NonNull NestedScrollView searchLayout,
      @NonNull CommonTagsView tagsView, @NonNull TextView tvClear) {
    this.rootView = rootView;
    this.llSearchHistory = llSearchHistory;
    this.searchLayout = searchLayout;
    this.tagsView = tagsView;
    this.tvClear = tvClear;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderSearchIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderSearchIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches the root below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_search_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderSearchIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first missing id among
    // llSearchHistory, tagsView and tvClear.
    missingId: {
      id = R.id.llSearchHistory;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a missing llSearchHistory is reported before a
      // wrong root type. Once that view is found, a non-NestedScrollView root throws
      // ClassCastException here.
      NestedScrollView searchLayout = (NestedScrollView) rootView;

      id = R.id.tagsView;
      CommonTagsView tagsView = rootView.findViewById(id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      // Both rootView and searchLayout receive the same root object.
      return new FragmentOrderSearchIndexBinding((NestedScrollView) rootView, llSearchHistory,
          searchLayout, tagsView, tvClear);
    }
    // For example, if tagsView is absent, id is R.id.tagsView and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
