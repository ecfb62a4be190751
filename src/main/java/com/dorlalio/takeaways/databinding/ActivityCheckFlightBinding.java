/*
 * Binds the check-flight layout, which holds a back icon, a scrolling title, outbound and return
 * flight info views and a list, all under a LinearLayout root. inflate creates the tree from
 * R.layout.activity_check_flight and calls bind. bind checks each view in turn and passes them all
 * to the constructor. If any is absent, binding stops at the first one in lookup order and throws
 * with its resource name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.tickets.pick.view.CheckedFlightInfoView;
import com.dorlalio.takeaways.widget.AutoScrollTextView;

public final class ActivityCheckFlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An AutoScrollTextView, a custom widget class, bound under the id tvTitle1.
   */
  @NonNull
  public final AutoScrollTextView tvTitle1;

  /**
   * viewTripBack and viewTripGo share the CheckedFlightInfoView type and differ only in their ids.
   */
  @NonNull
  public final CheckedFlightInfoView viewTripBack;

  @NonNull
  public final CheckedFlightInfoView viewTripGo;

  /**
   * Reached only after bind has confirmed that all five children are present.
   */
  private ActivityCheckFlightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull AutoScrollTextView tvTitle1,
      @NonNull CheckedFlightInfoView viewTripBack, @NonNull CheckedFlightInfoView viewTripGo) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle1 = tvTitle1;
    this.viewTripBack = viewTripBack;
    this.viewTripGo = viewTripGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckFlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckFlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_check_flight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckFlightBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups (back, list, title, return, outbound) decides which id the error names
    // when several are missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      AutoScrollTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // viewTripBack is checked before viewTripGo, so if both are missing the return view's id is
      // the one reported.
      id = R.id.viewTripBack;
      CheckedFlightInfoView viewTripBack = rootView.findViewById(id);
      if (viewTripBack == null) {
        break missingId;
      }

      id = R.id.viewTripGo;
      CheckedFlightInfoView viewTripGo = rootView.findViewById(id);
      if (viewTripGo == null) {
        break missingId;
      }

      // The cast means the layout root must be a LinearLayout.
      return new ActivityCheckFlightBinding((LinearLayout) rootView, ivBack, recyclerView, tvTitle1,
          viewTripBack, viewTripGo);
    }
    // The id from the failed lookup is resolved to a readable name like package:id/viewTripGo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
