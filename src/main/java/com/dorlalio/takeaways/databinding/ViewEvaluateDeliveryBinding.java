/*
 * Binds a delivery evaluation section inflated directly into a caller's parent, which is used as
 * the root. The section holds an evaluation edit box, an avatar, an edit icon, a rating bar, a tag
 * view, several text views and a divider. inflate requires the parent, attaches the layout to it
 * and binds the parent. bind looks up all eleven children by ID in a fixed order, each assigned to
 * its declared type. It builds the binding only when every one is present; otherwise it throws
 * naming the first missing ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.CommonTagsView;
import com.dorlalio.takeaways.widget.MyRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

public final class ViewEvaluateDeliveryBinding implements ViewBinding {
  /**
   * Set to whatever view bind received; after inflate that is the caller's parent, which may hold
   * views besides these eleven.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etEvaluate;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final MyRatingBar ratingBar;

  @NonNull
  public final CommonTagsView tagsView;

  @NonNull
  public final TextView tvDeliveryDes;

  @NonNull
  public final TextView tvDeliveryman;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class under R.id.viewDivider satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ViewEvaluateDeliveryBinding(@NonNull View rootView, @NonNull EditText etEvaluate,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivEdit, @NonNull MyRatingBar ratingBar,
      @NonNull CommonTagsView tagsView, @NonNull TextView tvDeliveryDes,
      @NonNull TextView tvDeliveryman, @NonNull TextView tvEvaluate, @NonNull TextView tvNum,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.etEvaluate = etEvaluate;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.ratingBar = ratingBar;
    this.tagsView = tagsView;
    this.tvDeliveryDes = tvDeliveryDes;
    this.tvDeliveryman = tvDeliveryman;
    this.tvEvaluate = tvEvaluate;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvaluateDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, so no inflation happens and the exception message is simply
    // "parent".
    Objects.requireNonNull(parent, "parent");
    // A root is given, so the layout is attached to parent and the returned parent is discarded in
    // favour of binding parent directly.
    inflater.inflate(R.layout.view_evaluate_delivery, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEvaluateDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etEvaluate;
      EditText etEvaluate = rootView.findViewById(id);
      if (etEvaluate == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // findViewById's generic return is cast to MyRatingBar here and to CommonTagsView below, so
      // a different class under either ID ends in a ClassCastException.
      MyRatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tagsView;
      CommonTagsView tagsView = rootView.findViewById(id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryDes;
      TextView tvDeliveryDes = rootView.findViewById(id);
      if (tvDeliveryDes == null) {
        break missingId;
      }

      id = R.id.tvDeliveryman;
      TextView tvDeliveryman = rootView.findViewById(id);
      if (tvDeliveryman == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = rootView.findViewById(id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Every lookup above passed, so all eleven fields are non-null as their annotations state.
      return new ViewEvaluateDeliveryBinding(rootView, etEvaluate, ivAvatar, ivEdit, ratingBar,
          tagsView, tvDeliveryDes, tvDeliveryman, tvEvaluate, tvNum, tvTitle, viewDivider);
    }
    // If tagsView and viewDivider were both absent, the break at tagsView leaves id equal to
    // R.id.tagsView, so the message names tagsView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
