/*
 * Binds the two required text views of the view_store_item_close_order_tips layout to fields.
 * inflate adds the layout into the given parent and binds against that parent. bind can also wrap
 * any view that already contains both children. If either is absent, bind throws a
 * NullPointerException naming the first missing id, checking the time view before the title.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewStoreItemCloseOrderTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView storeItemCloseOrderTipsTime;

  @NonNull
  public final TextView storeItemCloseOrderTipsTitle;

  private ViewStoreItemCloseOrderTipsBinding(@NonNull View rootView,
      @NonNull TextView storeItemCloseOrderTipsTime,
      @NonNull TextView storeItemCloseOrderTipsTitle) {
    this.rootView = rootView;
    this.storeItemCloseOrderTipsTime = storeItemCloseOrderTipsTime;
    this.storeItemCloseOrderTipsTitle = storeItemCloseOrderTipsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreItemCloseOrderTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's content to parent, so getRoot later returns parent itself.
    inflater.inflate(R.layout.view_store_item_close_order_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStoreItemCloseOrderTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Either failed check breaks out here, leaving id set to the lookup that just returned null.
    missingId: {
      id = R.id.storeItemCloseOrderTipsTime;
      TextView storeItemCloseOrderTipsTime = rootView.findViewById(id);
      if (storeItemCloseOrderTipsTime == null) {
        break missingId;
      }

      id = R.id.storeItemCloseOrderTipsTitle;
      TextView storeItemCloseOrderTipsTitle = rootView.findViewById(id);
      if (storeItemCloseOrderTipsTitle == null) {
        break missingId;
      }

      return new ViewStoreItemCloseOrderTipsBinding(rootView, storeItemCloseOrderTipsTime,
          storeItemCloseOrderTipsTitle);
    }
    // The message is built from the resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
