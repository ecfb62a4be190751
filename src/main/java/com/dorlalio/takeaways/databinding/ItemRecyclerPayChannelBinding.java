/*
 * Holds typed references to one inflated pay-channel row: the root LinearLayout plus eight child
 * views, so callers can reach them without their own findViewById calls. Both inflate overloads
 * end in bind, which looks up each child by resource id in a fixed order. An instance is built
 * only when all eight lookups succeed. Otherwise bind throws a NullPointerException that names the
 * first id it could not find. All fields are final, so one instance stays tied to the view tree it
 * was built from.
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
import com.dorlalio.takeaways.widget.AutoScrollTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerPayChannelBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout, so the layout's top
   * element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDescTip;

  @NonNull
  public final AutoScrollTextView payChannelItemDesc;

  @NonNull
  public final RoundedImageView payChannelItemImage;

  @NonNull
  public final LinearLayout payChannelItemInfo;

  @NonNull
  public final View payChannelItemLine;

  @NonNull
  public final TextView payChannelItemMore;

  @NonNull
  public final TextView payChannelItemName;

  @NonNull
  public final ImageView payChannelItemSelect;

  /**
   * Private, so instances only come from bind, after every reference has been checked to be
   * non-null.
   */
  private ItemRecyclerPayChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDescTip,
      @NonNull AutoScrollTextView payChannelItemDesc, @NonNull RoundedImageView payChannelItemImage,
      @NonNull LinearLayout payChannelItemInfo, @NonNull View payChannelItemLine,
      @NonNull TextView payChannelItemMore, @NonNull TextView payChannelItemName,
      @NonNull ImageView payChannelItemSelect) {
    this.rootView = rootView;
    this.ivDescTip = ivDescTip;
    this.payChannelItemDesc = payChannelItemDesc;
    this.payChannelItemImage = payChannelItemImage;
    this.payChannelItemInfo = payChannelItemInfo;
    this.payChannelItemLine = payChannelItemLine;
    this.payChannelItemMore = payChannelItemMore;
    this.payChannelItemName = payChannelItemName;
    this.payChannelItemSelect = payChannelItemSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerPayChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the row gets no layout params from a container, and
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerPayChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout params from that
    // parent without adding the view. The addView below is therefore the only attachment step.
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_recycler_pay_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerPayChannelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return and leaves id holding the view that was
    // missing. Reaching the return means all eight lookups found a view.
    missingId: {
      id = R.id.ivDescTip;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the id. Each null is turned into the named failure below instead of surfacing later at a
      // call site.
      ImageView ivDescTip = rootView.findViewById(id);
      if (ivDescTip == null) {
        break missingId;
      }

      id = R.id.payChannelItemDesc;
      AutoScrollTextView payChannelItemDesc = rootView.findViewById(id);
      if (payChannelItemDesc == null) {
        break missingId;
      }

      id = R.id.payChannelItemImage;
      RoundedImageView payChannelItemImage = rootView.findViewById(id);
      if (payChannelItemImage == null) {
        break missingId;
      }

      id = R.id.payChannelItemInfo;
      LinearLayout payChannelItemInfo = rootView.findViewById(id);
      if (payChannelItemInfo == null) {
        break missingId;
      }

      id = R.id.payChannelItemLine;
      View payChannelItemLine = rootView.findViewById(id);
      if (payChannelItemLine == null) {
        break missingId;
      }

      id = R.id.payChannelItemMore;
      TextView payChannelItemMore = rootView.findViewById(id);
      if (payChannelItemMore == null) {
        break missingId;
      }

      id = R.id.payChannelItemName;
      TextView payChannelItemName = rootView.findViewById(id);
      if (payChannelItemName == null) {
        break missingId;
      }

      id = R.id.payChannelItemSelect;
      ImageView payChannelItemSelect = rootView.findViewById(id);
      if (payChannelItemSelect == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout, even when
      // all eight children were found.
      return new ItemRecyclerPayChannelBinding((LinearLayout) rootView, ivDescTip,
          payChannelItemDesc, payChannelItemImage, payChannelItemInfo, payChannelItemLine,
          payChannelItemMore, payChannelItemName, payChannelItemSelect);
    }
    // Only reached through a break. Example: if ivDescTip is found but payChannelItemDesc is not,
    // id still holds R.id.payChannelItemDesc, so the message ends with that entry's full
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
