/*
 * Binds the activity_message_center layout, whose root must be a ConstraintLayout. Most fields are
 * views found directly, but titleBar holds a nested binding built from an included layout.
 * vsNotification holds a ViewStub. The two inflate methods and bind work as in the other bindings:
 * every lookup is required, and the first missing id ends binding with a NullPointerException that
 * names it.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageCenterBinding implements ViewBinding {
  /**
   * The root type is a ConstraintLayout, so getRoot returns that type rather than a LinearLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout srRefreshLayout;

  /**
   * A nested binding, not a view. Its own views are reached through it, and its root is the view
   * found under R.id.titleBar.
   */
  @NonNull
  public final BaseTransparentToolbarBackBinding titleBar;

  @NonNull
  public final View viewBg;

  @NonNull
  public final FrameLayout viewEmpty;

  @NonNull
  public final View viewSpace;

  /**
   * Holds the stub itself. Once the stub is inflated it leaves the hierarchy, so this field does
   * not point to the inflated content.
   */
  @NonNull
  public final ViewStub vsNotification;

  /**
   * bind passes the nested titleBar binding here, not the raw view it found.
   */
  private ActivityMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout srRefreshLayout, @NonNull BaseTransparentToolbarBackBinding titleBar,
      @NonNull View viewBg, @NonNull FrameLayout viewEmpty, @NonNull View viewSpace,
      @NonNull ViewStub vsNotification) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.srRefreshLayout = srRefreshLayout;
    this.titleBar = titleBar;
    this.viewBg = viewBg;
    this.viewEmpty = viewEmpty;
    this.viewSpace = viewSpace;
    this.vsNotification = vsNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the layout root that bind expects.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Each lookup records its id first, so a break leaves id naming the view that was missing.
    missingId: {
      // The resource id is ll_container, while the field is llContainer, so renaming one does not
      // rename the other.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srRefreshLayout;
      SmartRefreshLayout srRefreshLayout = rootView.findViewById(id);
      if (srRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check above. BaseTransparentToolbarBackBinding.bind then does its
      // own lookups inside the included view.
      BaseTransparentToolbarBackBinding binding_titleBar = BaseTransparentToolbarBackBinding.bind(titleBar);

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      FrameLayout viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.vsNotification;
      ViewStub vsNotification = rootView.findViewById(id);
      if (vsNotification == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the layout is not a ConstraintLayout.
      return new ActivityMessageCenterBinding((ConstraintLayout) rootView, llContainer, recyclerView,
          srRefreshLayout, binding_titleBar, viewBg, viewEmpty, viewSpace, vsNotification);
    }
    // Only the first missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
