/*
 * Wraps six child views that R.layout.view_red_packet_item places directly inside a caller's
 * container. inflate requires a parent, inflates the layout into it and then binds against the
 * parent itself. The parent therefore becomes the binding's root and keeps owning the added views.
 * bind checks each required ID in turn and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewRedPacketItemBinding implements ViewBinding {
  /**
   * Plain View rather than a layout class, since it is whatever view was passed to bind; after
   * inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView redPacketItemCurrencySymbol;

  @NonNull
  public final TextView redPacketItemDesc;

  @NonNull
  public final LinearLayout redPacketItemLineLayout;

  @NonNull
  public final TextView redPacketItemPrice;

  @NonNull
  public final TextView redPacketItemTitle;

  @NonNull
  public final TextView redPacketItemValidTime;

  private ViewRedPacketItemBinding(@NonNull View rootView,
      @NonNull TextView redPacketItemCurrencySymbol, @NonNull TextView redPacketItemDesc,
      @NonNull LinearLayout redPacketItemLineLayout, @NonNull TextView redPacketItemPrice,
      @NonNull TextView redPacketItemTitle, @NonNull TextView redPacketItemValidTime) {
    this.rootView = rootView;
    this.redPacketItemCurrencySymbol = redPacketItemCurrencySymbol;
    this.redPacketItemDesc = redPacketItemDesc;
    this.redPacketItemLineLayout = redPacketItemLineLayout;
    this.redPacketItemPrice = redPacketItemPrice;
    this.redPacketItemTitle = redPacketItemTitle;
    this.redPacketItemValidTime = redPacketItemValidTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views have to be added into an
   * existing container.
   */
  @NonNull
  public static ViewRedPacketItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws at once with the message parent, so a null parent fails here before the inflater is
    // reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views join parent's existing
    // children; calling this twice on the same parent adds them twice.
    inflater.inflate(R.layout.view_red_packet_item, parent);
    // The lookups cover the whole parent, so if parent already holds a view with one of these IDs,
    // that view can be bound instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewRedPacketItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.redPacketItemCurrencySymbol;
      TextView redPacketItemCurrencySymbol = rootView.findViewById(id);
      if (redPacketItemCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.redPacketItemDesc;
      TextView redPacketItemDesc = rootView.findViewById(id);
      if (redPacketItemDesc == null) {
        break missingId;
      }

      id = R.id.redPacketItemLineLayout;
      LinearLayout redPacketItemLineLayout = rootView.findViewById(id);
      if (redPacketItemLineLayout == null) {
        break missingId;
      }

      id = R.id.redPacketItemPrice;
      TextView redPacketItemPrice = rootView.findViewById(id);
      if (redPacketItemPrice == null) {
        break missingId;
      }

      id = R.id.redPacketItemTitle;
      TextView redPacketItemTitle = rootView.findViewById(id);
      if (redPacketItemTitle == null) {
        break missingId;
      }

      id = R.id.redPacketItemValidTime;
      TextView redPacketItemValidTime = rootView.findViewById(id);
      if (redPacketItemValidTime == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, which keeps bind usable with any container
      // class.
      return new ViewRedPacketItemBinding(rootView, redPacketItemCurrencySymbol, redPacketItemDesc,
          redPacketItemLineLayout, redPacketItemPrice, redPacketItemTitle, redPacketItemValidTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
