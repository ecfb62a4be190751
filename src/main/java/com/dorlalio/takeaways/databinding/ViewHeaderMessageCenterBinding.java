/*
 * Gives typed access to four MessageCenterItemView2 views from
 * R.layout.view_header_message_center, all of them required. inflate attaches the layout to a
 * caller's parent and binds it; bind checks the four ids in order and throws with the resource
 * name of the first one not found. Found views are kept in final public fields set once by the
 * private constructor.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.message.view.MessageCenterItemView2;

import java.util.Objects;

public final class ViewHeaderMessageCenterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MessageCenterItemView2 mivKf;

  @NonNull
  public final MessageCenterItemView2 mivOrder;

  @NonNull
  public final MessageCenterItemView2 mivPromotion;

  @NonNull
  public final MessageCenterItemView2 mivSystem;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private ViewHeaderMessageCenterBinding(@NonNull View rootView,
      @NonNull MessageCenterItemView2 mivKf, @NonNull MessageCenterItemView2 mivOrder,
      @NonNull MessageCenterItemView2 mivPromotion, @NonNull MessageCenterItemView2 mivSystem) {
    this.rootView = rootView;
    this.mivKf = mivKf;
    this.mivOrder = mivOrder;
    this.mivPromotion = mivPromotion;
    this.mivSystem = mivSystem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is where the layout is attached and then the root that bind searches.
    Objects.requireNonNull(parent, "parent");
    // LayoutInflater attaches to a non-null root, so the views become children of parent.
    inflater.inflate(R.layout.view_header_message_center, parent);
    // getRoot on the result returns parent itself, not a separate root view.
    return bind(parent);
  }

  @NonNull
  public static ViewHeaderMessageCenterBinding bind(@NonNull View rootView) {
    // Tracks which of the four ids is being checked so the throw below can report it.
    int id;
    missingId: {
      id = R.id.mivKf;
      MessageCenterItemView2 mivKf = rootView.findViewById(R.id.mivKf);
      if (mivKf == null) {
        break missingId;
      }

      id = R.id.mivOrder;
      MessageCenterItemView2 mivOrder = rootView.findViewById(R.id.mivOrder);
      if (mivOrder == null) {
        break missingId;
      }

      id = R.id.mivPromotion;
      MessageCenterItemView2 mivPromotion = rootView.findViewById(R.id.mivPromotion);
      if (mivPromotion == null) {
        break missingId;
      }

      id = R.id.mivSystem;
      MessageCenterItemView2 mivSystem = rootView.findViewById(R.id.mivSystem);
      if (mivSystem == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new ViewHeaderMessageCenterBinding(rootView, mivKf, mivOrder, mivPromotion,
          mivSystem);
    }
    // A missing mivSystem, for example, gives a message ending in ":id/mivSystem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
