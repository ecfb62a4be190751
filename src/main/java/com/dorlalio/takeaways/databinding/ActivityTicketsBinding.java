/*
 * Gives typed access to the views of the activity_tickets layout: a ConstraintLayout root holding
 * a title bar with toolbar and status bar view, a FrameLayout container, a navigation strip with
 * two LinearLayout items, and a plain top view. Both inflate overloads build the layout and hand
 * its root to bind, which looks up all nine ids in a fixed order. bind returns an instance only
 * when every lookup succeeds; otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.library.base.view.StatusBarView;
import com.dorlalio.takeaways.R;

public final class ActivityTicketsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llIndex;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llTitleBar;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so bind accepts any view type under this id.
   */
  @NonNull
  public final View viewTop;

  private ActivityTicketsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llIndex, @NonNull LinearLayout llOrder,
      @NonNull LinearLayout llTitleBar, @NonNull LinearLayout navigation,
      @NonNull StatusBarView statusBarView, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llIndex = llIndex;
    this.llOrder = llOrder;
    this.llTitleBar = llTitleBar;
    this.navigation = navigation;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself; addView then attaches it
    // only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The nine lookups run in field order, and the first null one breaks to the throw. For
    // example, if toolbar is missing, flContainer through statusBarView are found, then id holds
    // R.id.toolbar when the block exits.
    missingId: {
      id = R.id.flContainer;
      // findViewById is generic, so assigning to a FrameLayout local adds a cast; a view of
      // another type under this id throws ClassCastException instead of breaking out.
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.llIndex;
      LinearLayout llIndex = rootView.findViewById(id);
      if (llIndex == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      LinearLayout llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      StatusBarView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a ConstraintLayout for this
      // cast to work.
      return new ActivityTicketsBinding((ConstraintLayout) rootView, flContainer, llIndex, llOrder,
          llTitleBar, navigation, statusBarView, toolbar, tvTitle, viewTop);
    }
    // id still holds the value that failed, so the message names that view by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
