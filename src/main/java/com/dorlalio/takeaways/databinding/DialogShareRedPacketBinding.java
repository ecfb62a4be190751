/*
 * Gives typed access to the dialog_share_red_packet layout, whose root is a ConstraintLayout
 * rather than a LinearLayout. Inflation hands the root to bind, which resolves nine children in
 * field order: four ImageViews, four TextViews and a plain View named viewHeader. The first
 * missing ID aborts with a NullPointerException naming it. Otherwise the private constructor
 * stores the references, and getRoot returns the root typed as ConstraintLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * Built only through bind, so none of the nine view fields can be null.
 */
public final class DialogShareRedPacketBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout; bind casts the root to this type, so the layout's root must be one
   * or binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivWeChart;

  @NonNull
  public final ImageView ivWeChartMom;

  @NonNull
  public final TextView tvShareDes;

  @NonNull
  public final TextView tvShareNow;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final TextView tvShareType;

  /**
   * Declared as View, so any view class under this ID binds without a narrower cast.
   */
  @NonNull
  public final View viewHeader;

  /**
   * Receives references already checked non-null by bind and stores them unchanged.
   */
  private DialogShareRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFacebook, @NonNull ImageView ivWeChart,
      @NonNull ImageView ivWeChartMom, @NonNull TextView tvShareDes, @NonNull TextView tvShareNow,
      @NonNull TextView tvShareTitle, @NonNull TextView tvShareType, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFacebook = ivFacebook;
    this.ivWeChart = ivWeChart;
    this.ivWeChartMom = ivWeChartMom;
    this.tvShareDes = tvShareDes;
    this.tvShareNow = tvShareNow;
    this.tvShareTitle = tvShareTitle;
    this.tvShareType = tvShareType;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here; the root is added to it below when
    // attachToParent is true, which then needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_share_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If tvShareDes is missing, the four image views were found,
    // the remaining text views and viewHeader are never looked up, and the error names tvShareDes.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView ivFacebook = rootView.findViewById(id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.ivWeChart;
      ImageView ivWeChart = rootView.findViewById(id);
      if (ivWeChart == null) {
        break missingId;
      }

      id = R.id.ivWeChartMom;
      ImageView ivWeChartMom = rootView.findViewById(id);
      if (ivWeChartMom == null) {
        break missingId;
      }

      id = R.id.tvShareDes;
      TextView tvShareDes = rootView.findViewById(id);
      if (tvShareDes == null) {
        break missingId;
      }

      id = R.id.tvShareNow;
      TextView tvShareNow = rootView.findViewById(id);
      if (tvShareNow == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      TextView tvShareTitle = rootView.findViewById(id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvShareType;
      TextView tvShareType = rootView.findViewById(id);
      if (tvShareType == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      return new DialogShareRedPacketBinding((ConstraintLayout) rootView, ivClose, ivFacebook,
          ivWeChart, ivWeChartMom, tvShareDes, tvShareNow, tvShareTitle, tvShareType, viewHeader);
    }
    // Only reached after a break; converts the last tried ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
