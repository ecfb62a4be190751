/*
 * Binds the item_recycler_sign_calendar layout, whose FrameLayout root contains one
 * SignInItemView. inflate builds the tree, attaches it only on request, and calls bind. bind
 * resolves signInItemView by ID and returns the binding, or throws NullPointerException with the
 * ID name, so signInItemView is never null on a returned binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.integral.view.SignInItemView;

public final class ItemRecyclerSignCalendarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SignInItemView signInItemView;

  private ItemRecyclerSignCalendarBinding(@NonNull FrameLayout rootView,
      @NonNull SignInItemView signInItemView) {
    this.rootView = rootView;
    this.signInItemView = signInItemView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSignCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSignCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attachment happens in the addView below, which
    // throws NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_sign_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSignCalendarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only signInItemView is looked up, so a break always reports that ID.
    missingId: {
      id = R.id.signInItemView;
      SignInItemView signInItemView = rootView.findViewById(R.id.signInItemView);
      if (signInItemView == null) {
        break missingId;
      }

      // Unlike the LinearLayout item bindings, this cast expects a FrameLayout root and throws
      // ClassCastException otherwise.
      return new ItemRecyclerSignCalendarBinding((FrameLayout) rootView, signInItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
