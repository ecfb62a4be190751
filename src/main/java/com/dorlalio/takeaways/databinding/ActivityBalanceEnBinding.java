/*
 * Binds the layout that shows a balance screen through one FrameLayout container inside a
 * LinearLayout root. inflate builds the tree and hands it to bind. bind looks up
 * content_container, fails with a named-id exception if it is absent, and otherwise returns the
 * holder.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityBalanceEnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  private ActivityBalanceEnBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBalanceEnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBalanceEnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; the explicit addView below is the
    // single place the view joins parent.
    View root = inflater.inflate(R.layout.activity_balance_en, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBalanceEnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The Java field contentContainer maps to the underscored resource id content_container.
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type fails
      // here.
      return new ActivityBalanceEnBinding((LinearLayout) rootView, contentContainer);
    }
    // Reached only through the break above, with id still set to content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
