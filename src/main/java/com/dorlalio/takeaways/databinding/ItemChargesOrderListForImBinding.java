/*
 * Binds the item_charges_order_list_for_im layout to three typed view fields: a plain View, a
 * TextView and a ChargesItemInfoImView. inflate builds the layout under an optional parent and
 * hands the root to bind. bind finds each child by ID, requires all three, and expects the root to
 * be a FrameLayout.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.charges.view.ChargesItemInfoImView;

public final class ItemChargesOrderListForImBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup for this ID.
   */
  @NonNull
  public final View chargesItemInfoLine;

  @NonNull
  public final TextView chargesItemInfoSend;

  @NonNull
  public final ChargesItemInfoImView chargesItemInfoView;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemChargesOrderListForImBinding(@NonNull FrameLayout rootView,
      @NonNull View chargesItemInfoLine, @NonNull TextView chargesItemInfoSend,
      @NonNull ChargesItemInfoImView chargesItemInfoView) {
    this.rootView = rootView;
    this.chargesItemInfoLine = chargesItemInfoLine;
    this.chargesItemInfoSend = chargesItemInfoSend;
    this.chargesItemInfoView = chargesItemInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargesOrderListForImBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargesOrderListForImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added below instead, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_charges_order_list_for_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargesOrderListForImBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and id always names the view that is currently being resolved,
    // so a break reports exactly that view.
    missingId: {
      id = R.id.chargesItemInfoLine;
      View chargesItemInfoLine = rootView.findViewById(id);
      if (chargesItemInfoLine == null) {
        break missingId;
      }

      id = R.id.chargesItemInfoSend;
      TextView chargesItemInfoSend = rootView.findViewById(id);
      if (chargesItemInfoSend == null) {
        break missingId;
      }

      id = R.id.chargesItemInfoView;
      ChargesItemInfoImView chargesItemInfoView = rootView.findViewById(id);
      if (chargesItemInfoView == null) {
        break missingId;
      }

      // Runs only when all three views were found; rootView must be a FrameLayout, or the cast
      // throws.
      return new ItemChargesOrderListForImBinding((FrameLayout) rootView, chargesItemInfoLine,
          chargesItemInfoSend, chargesItemInfoView);
    }
    // Only the first missing ID is named. For example, if chargesItemInfoSend and
    // chargesItemInfoView are both absent, the message names only chargesItemInfoSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
