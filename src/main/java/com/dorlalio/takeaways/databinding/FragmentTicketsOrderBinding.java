/*
 * Holds references to the root LinearLayout of the fragment_tickets_order layout and its two
 * children, a TabLayout and a ViewPager2. The inflate overloads inflate that layout and hand its
 * root to bind, which finds both children by id before the private constructor runs.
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentTicketsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout orderListTabsLayout;

  @NonNull
  public final ViewPager2 orderListVpContent;

  private FragmentTicketsOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout orderListTabsLayout, @NonNull ViewPager2 orderListVpContent) {
    this.rootView = rootView;
    this.orderListTabsLayout = orderListTabsLayout;
    this.orderListVpContent = orderListVpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tickets_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsOrderBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    // orderListTabsLayout is checked first, so when both children are absent only its id appears
    // in the message.
    missingId: {
      id = R.id.orderListTabsLayout;
      TabLayout orderListTabsLayout = rootView.findViewById(id);
      if (orderListTabsLayout == null) {
        break missingId;
      }

      id = R.id.orderListVpContent;
      ViewPager2 orderListVpContent = rootView.findViewById(id);
      if (orderListVpContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentTicketsOrderBinding((LinearLayout) rootView, orderListTabsLayout,
          orderListVpContent);
    }
    // id still holds the id of the lookup that broke out; getResourceName turns it into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
