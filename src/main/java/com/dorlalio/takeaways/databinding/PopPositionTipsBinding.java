/*
 * Wraps the position tips popup layout, whose root is a ConstraintLayout. The layout holds a
 * triangle image, a content layout, a content icon, a description text and an arrow image. inflate
 * creates the layout and hands its root to bind. bind looks the five views up in a fixed order,
 * throws naming the first one it cannot find, and otherwise builds the binding, so every public
 * field is non-null. getRoot returns the root with its ConstraintLayout type rather than a plain
 * View.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class PopPositionTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popPositionContentArrow;

  @NonNull
  public final TextView popPositionContentDesc;

  @NonNull
  public final ImageView popPositionContentIcon;

  @NonNull
  public final LinearLayout popPositionContentLayout;

  @NonNull
  public final ImageView popPositionTriangle;

  private PopPositionTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popPositionContentArrow, @NonNull TextView popPositionContentDesc,
      @NonNull ImageView popPositionContentIcon, @NonNull LinearLayout popPositionContentLayout,
      @NonNull ImageView popPositionTriangle) {
    this.rootView = rootView;
    this.popPositionContentArrow = popPositionContentArrow;
    this.popPositionContentDesc = popPositionContentDesc;
    this.popPositionContentIcon = popPositionContentIcon;
    this.popPositionContentLayout = popPositionContentLayout;
    this.popPositionTriangle = popPositionTriangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPositionTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPositionTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for the root's layout params. The addView below attaches the
    // root and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.pop_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPositionTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // For example, if the arrow, description and icon are found but popPositionContentLayout is
    // not, id holds that view's id at the break. popPositionTriangle is then never looked up.
    missingId: {
      id = R.id.popPositionContentArrow;
      ImageView popPositionContentArrow = rootView.findViewById(id);
      if (popPositionContentArrow == null) {
        break missingId;
      }

      id = R.id.popPositionContentDesc;
      TextView popPositionContentDesc = rootView.findViewById(id);
      if (popPositionContentDesc == null) {
        break missingId;
      }

      id = R.id.popPositionContentIcon;
      ImageView popPositionContentIcon = rootView.findViewById(id);
      if (popPositionContentIcon == null) {
        break missingId;
      }

      id = R.id.popPositionContentLayout;
      LinearLayout popPositionContentLayout = rootView.findViewById(id);
      if (popPositionContentLayout == null) {
        break missingId;
      }

      id = R.id.popPositionTriangle;
      ImageView popPositionTriangle = rootView.findViewById(id);
      if (popPositionTriangle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new PopPositionTipsBinding((ConstraintLayout) rootView, popPositionContentArrow,
          popPositionContentDesc, popPositionContentIcon, popPositionContentLayout,
          popPositionTriangle);
    }
    // The id left from the failed lookup is mapped to its resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
