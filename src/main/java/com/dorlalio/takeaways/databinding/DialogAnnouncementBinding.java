/*
 * Wraps the dialog_announcement layout: a LinearLayout root and ten child views, four TextView
 * titles and labels among them, plus an ImageView, a RecyclerView and three custom views from the
 * store module. The inflate overloads inflate the layout unattached and hand it to bind. bind
 * resolves every child in alphabetical field order, returning a binding only when all ten are
 * found. It throws with the resource name of the first child that is missing. Unlike the
 * empty-view and error-view bindings, the root is not exposed through a separate public field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.store.e_commerce.view.StoreSuperStatusView;
import com.dorlalio.takeaways.module.store.view.CampaignsStoreView;
import com.dorlalio.takeaways.module.store.view.StoreStatusView;

public final class DialogAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announcementTitle;

  /**
   * Typed as the custom CampaignsStoreView rather than a plain view, so the layout must declare
   * that class under this id.
   */
  @NonNull
  public final CampaignsStoreView campaignsLayout;

  @NonNull
  public final TextView campaignsTitle;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final StoreStatusView storeStatus;

  @NonNull
  public final StoreSuperStatusView storeSuperView;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final TextView tvName;

  /**
   * Receives exactly the views that bind found, in the same order as its lookups.
   */
  private DialogAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announcementTitle, @NonNull CampaignsStoreView campaignsLayout,
      @NonNull TextView campaignsTitle, @NonNull TextView couponTitle, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycler, @NonNull StoreStatusView storeStatus,
      @NonNull StoreSuperStatusView storeSuperView, @NonNull TextView tvAnnouncement,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.announcementTitle = announcementTitle;
    this.campaignsLayout = campaignsLayout;
    this.campaignsTitle = campaignsTitle;
    this.couponTitle = couponTitle;
    this.ivClose = ivClose;
    this.recycler = recycler;
    this.storeStatus = storeStatus;
    this.storeSuperView = storeSuperView;
    this.tvAnnouncement = tvAnnouncement;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so parent only supplies layout parameters.
    // Passing attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup so a missing view can be reported by name.
    int id;
    // The ten lookups run in alphabetical order of field name and stop at the first null. If
    // announcementTitle and tvName were both absent, only announcementTitle would be reported.
    missingId: {
      id = R.id.announcementTitle;
      TextView announcementTitle = rootView.findViewById(id);
      if (announcementTitle == null) {
        break missingId;
      }

      id = R.id.campaignsLayout;
      // findViewById is generic, so the result is cast to the declared type on assignment. A view
      // under this id that is not a CampaignsStoreView throws ClassCastException here instead of
      // taking the missing-view path.
      CampaignsStoreView campaignsLayout = rootView.findViewById(id);
      if (campaignsLayout == null) {
        break missingId;
      }

      id = R.id.campaignsTitle;
      TextView campaignsTitle = rootView.findViewById(id);
      if (campaignsTitle == null) {
        break missingId;
      }

      id = R.id.couponTitle;
      TextView couponTitle = rootView.findViewById(id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is only looked up here; nothing in this binding sets an adapter or a
      // layout manager.
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.storeStatus;
      // Same typed-assignment rule: the view under storeStatus must be a StoreStatusView, or the
      // assignment fails with ClassCastException.
      StoreStatusView storeStatus = rootView.findViewById(id);
      if (storeStatus == null) {
        break missingId;
      }

      id = R.id.storeSuperView;
      // storeSuperView must be a StoreSuperStatusView from the e_commerce package, which is a
      // different class from the StoreStatusView found just above.
      StoreSuperStatusView storeSuperView = rootView.findViewById(id);
      if (storeSuperView == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      TextView tvAnnouncement = rootView.findViewById(id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The root is cast without a check, so it must
      // be a LinearLayout.
      return new DialogAnnouncementBinding((LinearLayout) rootView, announcementTitle,
          campaignsLayout, campaignsTitle, couponTitle, ivClose, recycler, storeStatus,
          storeSuperView, tvAnnouncement, tvName);
    }
    // The id variable still holds the lookup that broke out, so the message names the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
