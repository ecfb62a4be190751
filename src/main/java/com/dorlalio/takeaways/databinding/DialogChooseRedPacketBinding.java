/*
 * Holds the views of the dialog_choose_red_packet layout: a RelativeLayout, a
 * MaxHeightRecyclerView and a TextView, all under a LinearLayout root. inflate creates the tree
 * and hands it to bind. bind resolves each id under that root and stops at the first one that is
 * absent, throwing with that id's resource name; otherwise it returns a binding whose fields never
 * change.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class DialogChooseRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chooseRedPacketClose;

  @NonNull
  public final MaxHeightRecyclerView chooseRedPacketContent;

  @NonNull
  public final TextView tvExchange;

  private DialogChooseRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chooseRedPacketClose,
      @NonNull MaxHeightRecyclerView chooseRedPacketContent, @NonNull TextView tvExchange) {
    this.rootView = rootView;
    this.chooseRedPacketClose = chooseRedPacketClose;
    this.chooseRedPacketContent = chooseRedPacketContent;
    this.tvExchange = tvExchange;
  }

  /**
   * Declaring LinearLayout as the return type narrows ViewBinding's View-returning getRoot, so
   * callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root itself as its search root, which is why the view is inflated
    // against parent but not attached here.
    View root = inflater.inflate(R.layout.dialog_choose_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup exits this labeled block to the shared error path after it, with id
    // still naming the view that was just searched for.
    missingId: {
      id = R.id.chooseRedPacketClose;
      RelativeLayout chooseRedPacketClose = rootView.findViewById(id);
      if (chooseRedPacketClose == null) {
        break missingId;
      }

      id = R.id.chooseRedPacketContent;
      MaxHeightRecyclerView chooseRedPacketContent = rootView.findViewById(id);
      if (chooseRedPacketContent == null) {
        break missingId;
      }

      id = R.id.tvExchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      // Relies on the top element of the layout being a LinearLayout; otherwise the cast throws.
      return new DialogChooseRedPacketBinding((LinearLayout) rootView, chooseRedPacketClose,
          chooseRedPacketContent, tvExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
