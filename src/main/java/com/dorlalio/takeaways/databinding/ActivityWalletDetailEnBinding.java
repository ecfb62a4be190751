/*
 * Gives typed access to the activity_wallet_detail_en layout: a LinearLayout root with an included
 * toolbar layout and a ViewPager2. bind finds the included view by id and wraps it in its own
 * BaseToolbarTabBackNoBinding, so the toolbar's children are reached through the include field and
 * not through this class.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorlalio.takeaways.R;

public final class ActivityWalletDetailEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout; its views are reached through this object.
   */
  @NonNull
  public final BaseToolbarTabBackNoBinding include;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWalletDetailEnBinding(@NonNull LinearLayout rootView,
      @NonNull BaseToolbarTabBackNoBinding include, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.include = include;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.activity_wallet_detail_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailEnBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.include;
      // Looked up as a plain View because it only serves as the root handed to the nested bind
      // below.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Runs before viewPager2 is checked, so the include is bound even if the later lookup then
      // fails and throws.
      BaseToolbarTabBackNoBinding binding_include = BaseToolbarTabBackNoBinding.bind(include);

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when both ids are found; the root must be a LinearLayout for the cast.
      return new ActivityWalletDetailEnBinding((LinearLayout) rootView, binding_include, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
