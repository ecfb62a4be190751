/*
 * Holds the views of one item_recycler_evaluate_comment row: an avatar image, a reply container, a
 * picture layout, a rating bar and five text views. inflate builds the tree from the layout and
 * hands it to bind. bind looks up the nine children in a fixed order and returns a holder only
 * when every lookup succeeds. Callers then fill the row through the public final fields and get
 * the row itself from getRoot.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;
import com.dorlalio.takeaways.widget.round.RoundLinearLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerEvaluateCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundLinearLayout llReply;

  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCustomersName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvStatus;

  private ItemRecyclerEvaluateCommentBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull RoundLinearLayout llReply,
      @NonNull PictureLayout pictureLayout, @NonNull RatingBar ratingBar,
      @NonNull TextView tvComment, @NonNull TextView tvCustomersName, @NonNull TextView tvDate,
      @NonNull TextView tvReply, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llReply = llReply;
    this.pictureLayout = pictureLayout;
    this.ratingBar = ratingBar;
    this.tvComment = tvComment;
    this.tvCustomersName = tvCustomersName;
    this.tvDate = tvDate;
    this.tvReply = tvReply;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerEvaluateCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent gives the row its layout parameters without
    // adding it. The one-argument overload passes a null parent and so gets no parent-derived
    // parameters.
    View root = inflater.inflate(R.layout.item_recycler_evaluate_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerEvaluateCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and id is reassigned before each one, so after a break it
      // holds the id that failed. If both llReply and tvStatus were absent, the exception would
      // name llReply, because the search stops at the first null.
      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.llReply;
      RoundLinearLayout llReply = rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCustomersName;
      TextView tvCustomersName = rootView.findViewById(id);
      if (tvCustomersName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ItemRecyclerEvaluateCommentBinding((LinearLayout) rootView, ivAvatar, llReply,
          pictureLayout, ratingBar, tvComment, tvCustomersName, tvDate, tvReply, tvStatus);
    }
    // The numeric id is turned into its resource name, so the message points at the view that is
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
