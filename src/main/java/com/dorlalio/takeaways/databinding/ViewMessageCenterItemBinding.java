/*
 * Gives typed access to the view_message_center_item layout, a ConstraintLayout root holding eight
 * required views: an icon, an image, a dot, a line, and text views for the description, time,
 * title and tvNum. The inflate overloads inflate the root without attaching it, optionally add it
 * to a parent, and pass it to bind. bind checks the eight views in a fixed order and throws with
 * the first missing one's resource name. The binding keeps only final references, so it is tied to
 * the lifetime of the inflated views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMessageCenterItemBinding implements ViewBinding {
  /**
   * The root as passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is filled from a lookup bind has null-checked, so none is null on a built
   * binding.
   */
  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView messageCategoryItemDescribe;

  @NonNull
  public final View messageCategoryItemDot;

  @NonNull
  public final RoundedImageView messageCategoryItemImg;

  @NonNull
  public final View messageCategoryItemLine;

  @NonNull
  public final TextView messageCategoryItemTime;

  @NonNull
  public final TextView messageCategoryItemTitle;

  @NonNull
  public final TextView tvNum;

  /**
   * Private constructor; bind is the one place that calls it, after all eight lookups succeed.
   */
  private ViewMessageCenterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTip, @NonNull TextView messageCategoryItemDescribe,
      @NonNull View messageCategoryItemDot, @NonNull RoundedImageView messageCategoryItemImg,
      @NonNull View messageCategoryItemLine, @NonNull TextView messageCategoryItemTime,
      @NonNull TextView messageCategoryItemTitle, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.messageCategoryItemDescribe = messageCategoryItemDescribe;
    this.messageCategoryItemDot = messageCategoryItemDot;
    this.messageCategoryItemImg = messageCategoryItemImg;
    this.messageCategoryItemLine = messageCategoryItemLine;
    this.messageCategoryItemTime = messageCategoryItemTime;
    this.messageCategoryItemTitle = messageCategoryItemTitle;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root's layout_ attributes are not turned into layout params
    // and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the root is created but added to parent only by
    // the step below.
    View root = inflater.inflate(R.layout.view_message_center_item, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind looks inside the new root, not the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMessageCenterItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each lookup first sets id, so a break leaves id on the view that was missing, and the lines
    // after the block use it.
    missingId: {
      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemDescribe;
      TextView messageCategoryItemDescribe = rootView.findViewById(id);
      if (messageCategoryItemDescribe == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemDot;
      View messageCategoryItemDot = rootView.findViewById(id);
      if (messageCategoryItemDot == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemImg;
      RoundedImageView messageCategoryItemImg = rootView.findViewById(id);
      if (messageCategoryItemImg == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemLine;
      View messageCategoryItemLine = rootView.findViewById(id);
      if (messageCategoryItemLine == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemTime;
      TextView messageCategoryItemTime = rootView.findViewById(id);
      if (messageCategoryItemTime == null) {
        break missingId;
      }

      id = R.id.messageCategoryItemTitle;
      TextView messageCategoryItemTitle = rootView.findViewById(id);
      if (messageCategoryItemTitle == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws once all eight views are found.
      return new ViewMessageCenterItemBinding((ConstraintLayout) rootView, ivTip,
          messageCategoryItemDescribe, messageCategoryItemDot, messageCategoryItemImg,
          messageCategoryItemLine, messageCategoryItemTime, messageCategoryItemTitle, tvNum);
    }
    // For example, a missing messageCategoryItemDot leaves id as R.id.messageCategoryItemDot, and
    // the message ends in id/messageCategoryItemDot.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
