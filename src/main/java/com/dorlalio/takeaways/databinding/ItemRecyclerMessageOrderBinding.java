/*
 * Gives typed access to the five child views of the item_recycler_message_order layout. Both
 * inflate overloads build the layout and hand its root to bind. bind looks up each child by ID and
 * either returns a filled binding or throws, naming the first ID it could not find.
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

public final class ItemRecyclerMessageOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView messageItemOrderDescribe;

  @NonNull
  public final ImageView messageItemOrderImage;

  @NonNull
  public final TextView messageItemOrderTime;

  @NonNull
  public final TextView messageItemOrderTitle;

  private ItemRecyclerMessageOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSelect, @NonNull TextView messageItemOrderDescribe,
      @NonNull ImageView messageItemOrderImage, @NonNull TextView messageItemOrderTime,
      @NonNull TextView messageItemOrderTitle) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.messageItemOrderDescribe = messageItemOrderDescribe;
    this.messageItemOrderImage = messageItemOrderImage;
    this.messageItemOrderTime = messageItemOrderTime;
    this.messageItemOrderTitle = messageItemOrderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMessageOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMessageOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies fitting layout params here. Attaching is left to addView below, so
    // the inflater returns the layout root itself, which is what bind expects, rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_recycler_message_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMessageOrderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A null result breaks out of this labeled block past the
    // return, so the throw below sees the first missing ID in lookup order.
    missingId: {
      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.messageItemOrderDescribe;
      TextView messageItemOrderDescribe = rootView.findViewById(id);
      if (messageItemOrderDescribe == null) {
        break missingId;
      }

      id = R.id.messageItemOrderImage;
      ImageView messageItemOrderImage = rootView.findViewById(id);
      if (messageItemOrderImage == null) {
        break missingId;
      }

      id = R.id.messageItemOrderTime;
      TextView messageItemOrderTime = rootView.findViewById(id);
      if (messageItemOrderTime == null) {
        break missingId;
      }

      id = R.id.messageItemOrderTitle;
      TextView messageItemOrderTitle = rootView.findViewById(id);
      if (messageItemOrderTitle == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRecyclerMessageOrderBinding((LinearLayout) rootView, ivSelect,
          messageItemOrderDescribe, messageItemOrderImage, messageItemOrderTime,
          messageItemOrderTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
