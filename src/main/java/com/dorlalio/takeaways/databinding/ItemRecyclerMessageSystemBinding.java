/*
 * Binds the item_recycler_message_system layout to seven typed fields, three of them plain Views
 * and the rest text and image views. The inflate overloads create the layout and pass its root to
 * bind. bind resolves every child by ID in a fixed order and throws on the first one absent, so a
 * returned binding never holds a null field.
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

public final class ItemRecyclerMessageSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageItemSystemDescribe;

  @NonNull
  public final View messageItemSystemDot;

  @NonNull
  public final ImageView messageItemSystemImage;

  @NonNull
  public final View messageItemSystemLine;

  @NonNull
  public final View messageItemSystemSpace;

  @NonNull
  public final TextView messageItemSystemTime;

  @NonNull
  public final TextView messageItemSystemTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the fields are
   * final and never change afterwards.
   */
  private ItemRecyclerMessageSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageItemSystemDescribe, @NonNull View messageItemSystemDot,
      @NonNull ImageView messageItemSystemImage, @NonNull View messageItemSystemLine,
      @NonNull View messageItemSystemSpace, @NonNull TextView messageItemSystemTime,
      @NonNull TextView messageItemSystemTitle) {
    this.rootView = rootView;
    this.messageItemSystemDescribe = messageItemSystemDescribe;
    this.messageItemSystemDot = messageItemSystemDot;
    this.messageItemSystemImage = messageItemSystemImage;
    this.messageItemSystemLine = messageItemSystemLine;
    this.messageItemSystemSpace = messageItemSystemSpace;
    this.messageItemSystemTime = messageItemSystemTime;
    this.messageItemSystemTitle = messageItemSystemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerMessageSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerMessageSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_message_system, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    // Attaching by hand keeps root pointing at the layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerMessageSystemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps out of this block with break, skipping the constructor call, and id
    // then holds that check's ID. Example: if messageItemSystemDot is missing, the describe lookup
    // passes, id becomes the dot's ID, and the throw reports it.
    missingId: {
      id = R.id.messageItemSystemDescribe;
      TextView messageItemSystemDescribe = rootView.findViewById(id);
      if (messageItemSystemDescribe == null) {
        break missingId;
      }

      id = R.id.messageItemSystemDot;
      View messageItemSystemDot = rootView.findViewById(id);
      if (messageItemSystemDot == null) {
        break missingId;
      }

      id = R.id.messageItemSystemImage;
      ImageView messageItemSystemImage = rootView.findViewById(id);
      if (messageItemSystemImage == null) {
        break missingId;
      }

      id = R.id.messageItemSystemLine;
      View messageItemSystemLine = rootView.findViewById(id);
      if (messageItemSystemLine == null) {
        break missingId;
      }

      id = R.id.messageItemSystemSpace;
      View messageItemSystemSpace = rootView.findViewById(id);
      if (messageItemSystemSpace == null) {
        break missingId;
      }

      id = R.id.messageItemSystemTime;
      TextView messageItemSystemTime = rootView.findViewById(id);
      if (messageItemSystemTime == null) {
        break missingId;
      }

      id = R.id.messageItemSystemTitle;
      TextView messageItemSystemTitle = rootView.findViewById(id);
      if (messageItemSystemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException.
      return new ItemRecyclerMessageSystemBinding((ConstraintLayout) rootView,
          messageItemSystemDescribe, messageItemSystemDot, messageItemSystemImage,
          messageItemSystemLine, messageItemSystemSpace, messageItemSystemTime,
          messageItemSystemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
