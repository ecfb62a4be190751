/*
 * Binds the views of the dialog_new_user_red_packet layout to typed fields. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up four child views by ID
 * and gives them, with the root, to the private constructor, so an instance exists only when every
 * view was found.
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

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class DialogNewUserRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View newUserRedPacketBg;

  @NonNull
  public final ImageView newUserRedPacketClose;

  @NonNull
  public final MaxHeightRecyclerView newUserRedPacketList;

  @NonNull
  public final TextView newUserRedPacketUseNow;

  private DialogNewUserRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull View newUserRedPacketBg, @NonNull ImageView newUserRedPacketClose,
      @NonNull MaxHeightRecyclerView newUserRedPacketList,
      @NonNull TextView newUserRedPacketUseNow) {
    this.rootView = rootView;
    this.newUserRedPacketBg = newUserRedPacketBg;
    this.newUserRedPacketClose = newUserRedPacketClose;
    this.newUserRedPacketList = newUserRedPacketList;
    this.newUserRedPacketUseNow = newUserRedPacketUseNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than the
    // parent. Attaching is done by hand below, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_new_user_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first view not
    // found. For example, if newUserRedPacketClose is absent, the list and use-now views are never
    // searched.
    missingId: {
      id = R.id.newUserRedPacketBg;
      View newUserRedPacketBg = rootView.findViewById(id);
      if (newUserRedPacketBg == null) {
        break missingId;
      }

      id = R.id.newUserRedPacketClose;
      ImageView newUserRedPacketClose = rootView.findViewById(id);
      if (newUserRedPacketClose == null) {
        break missingId;
      }

      id = R.id.newUserRedPacketList;
      MaxHeightRecyclerView newUserRedPacketList = rootView.findViewById(id);
      if (newUserRedPacketList == null) {
        break missingId;
      }

      id = R.id.newUserRedPacketUseNow;
      TextView newUserRedPacketUseNow = rootView.findViewById(id);
      if (newUserRedPacketUseNow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new DialogNewUserRedPacketBinding((LinearLayout) rootView, newUserRedPacketBg,
          newUserRedPacketClose, newUserRedPacketList, newUserRedPacketUseNow);
    }
    // getResourceName yields the full name, such as package:id/newUserRedPacketClose, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
