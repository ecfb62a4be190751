/*
 * Gives typed access to a LinearLayout root holding a StoreTogetherInvitationView and a
 * StoreTogetherStatusView. The one-argument inflate forwards with no parent. The three-argument
 * one inflates detached, adds the root to parent only when asked, then calls bind. bind needs both
 * ids present and the root to be a LinearLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.together.view.StoreTogetherInvitationView;
import com.dorlalio.takeaways.module.store.together.view.StoreTogetherStatusView;

public final class ViewStoreTogetherHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoreTogetherInvitationView invitationView;

  @NonNull
  public final StoreTogetherStatusView statusView;

  private ViewStoreTogetherHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull StoreTogetherInvitationView invitationView,
      @NonNull StoreTogetherStatusView statusView) {
    this.rootView = rootView;
    this.invitationView = invitationView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreTogetherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreTogetherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; attaching happens at addView,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_store_together_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreTogetherHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views were missing, only invitationView's id is reported, since the block is left
      // at the first failure.
      id = R.id.invitationView;
      StoreTogetherInvitationView invitationView = rootView.findViewById(id);
      if (invitationView == null) {
        break missingId;
      }

      id = R.id.statusView;
      StoreTogetherStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so missing ids are reported before a wrong root type.
      return new ViewStoreTogetherHeaderBinding((LinearLayout) rootView, invitationView,
          statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
