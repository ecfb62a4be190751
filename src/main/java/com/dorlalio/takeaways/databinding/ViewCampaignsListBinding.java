/*
 * Inflates a layout whose root is a LinearLayout and gives typed, non-null access to its ImageView
 * and TextView. The one-argument inflate builds a detached root; the three-argument form sizes the
 * root for a given parent and adds it there only when asked. Both forms end in bind, which finds
 * each child by ID and casts the root, so bind can also wrap a view that was inflated elsewhere.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewCampaignsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCampaigns;

  @NonNull
  public final TextView tvCampaigns;

  private ViewCampaignsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCampaigns,
      @NonNull TextView tvCampaigns) {
    this.rootView = rootView;
    this.ivCampaigns = ivCampaigns;
    this.tvCampaigns = tvCampaigns;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCampaignsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCampaignsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach off so that the parent only supplies layout params and the
    // returned view is the layout's own root; when true is passed, inflate would hand back the
    // parent instead.
    View root = inflater.inflate(R.layout.view_campaigns_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCampaignsListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivCampaigns;
      ImageView ivCampaigns = rootView.findViewById(id);
      if (ivCampaigns == null) {
        break missingId;
      }

      id = R.id.tvCampaigns;
      TextView tvCampaigns = rootView.findViewById(id);
      if (tvCampaigns == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root throws
      // ClassCastException here, even though both IDs were found.
      return new ViewCampaignsListBinding((LinearLayout) rootView, ivCampaigns, tvCampaigns);
    }
    // Reached only through a break; if ivCampaigns is found but tvCampaigns is not, id holds
    // tvCampaigns and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
