/*
 * Gives typed access to the view_message_center_item2 layout, a ConstraintLayout root with a
 * RoundedImageView image, a title TextView and a tvNum TextView. The inflate overloads create the
 * root detached, optionally add it to a parent, and then hand it to bind. bind looks up the three
 * views in order, stops at the first one missing, and throws with its resource name.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewMessageCenterItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView messageCategoryItemImg;

  @NonNull
  public final TextView messageCategoryItemTitle;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so instances come only from bind, with all three views present.
   */
  private ViewMessageCenterItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView messageCategoryItemImg,
      @NonNull TextView messageCategoryItemTitle, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.messageCategoryItemImg = messageCategoryItemImg;
    this.messageCategoryItemTitle = messageCategoryItemTitle;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageCenterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageCenterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.view_message_center_item2, parent, false);
    // When true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, so views are found only inside this layout.
    return bind(root);
  }

  @NonNull
  public static ViewMessageCenterItem2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Breaking out leaves id on the view that was not found; the return inside means the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.messageCategoryItemImg;
      RoundedImageView messageCategoryItemImg = rootView.findViewById(id);
      if (messageCategoryItemImg == null) {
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

      // The cast requires a ConstraintLayout root.
      return new ViewMessageCenterItem2Binding((ConstraintLayout) rootView, messageCategoryItemImg,
          messageCategoryItemTitle, tvNum);
    }
    // For example, if tvNum is missing, id equals R.id.tvNum and the message ends in id/tvNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
