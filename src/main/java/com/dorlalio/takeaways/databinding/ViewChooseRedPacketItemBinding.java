/*
 * Gives typed access to the view_choose_red_packet_item layout, whose root is a LinearLayout
 * holding two text views, a ConstraintLayout and an image. Both inflate overloads create a
 * standalone root and pass it to bind. bind checks the four ids in order and throws, naming the
 * first missing one, if any is absent.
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

public final class ViewChooseRedPacketItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseRedPacketItemAmount;

  @NonNull
  public final TextView chooseRedPacketItemDesc;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivSelect;

  private ViewChooseRedPacketItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chooseRedPacketItemAmount, @NonNull TextView chooseRedPacketItemDesc,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.chooseRedPacketItemAmount = chooseRedPacketItemAmount;
    this.chooseRedPacketItemDesc = chooseRedPacketItemDesc;
    this.contentLayout = contentLayout;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewChooseRedPacketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, even when attachToParent is true. The parent only
   * lets it build layout params for the root, and attaching is done afterwards with addView.
   * parent must therefore be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ViewChooseRedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_red_packet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the new root, so lookups are limited to this layout's own views.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout because the constructor call casts it. Any other root type
   * throws ClassCastException, and only after all four lookups have succeeded.
   */
  @NonNull
  public static ViewChooseRedPacketItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chooseRedPacketItemAmount;
      TextView chooseRedPacketItemAmount = rootView.findViewById(id);
      if (chooseRedPacketItemAmount == null) {
        break missingId;
      }

      id = R.id.chooseRedPacketItemDesc;
      TextView chooseRedPacketItemDesc = rootView.findViewById(id);
      if (chooseRedPacketItemDesc == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ViewChooseRedPacketItemBinding((LinearLayout) rootView,
          chooseRedPacketItemAmount, chooseRedPacketItemDesc, contentLayout, ivSelect);
    }
    // id still holds the failing lookup's id here, so the name points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
