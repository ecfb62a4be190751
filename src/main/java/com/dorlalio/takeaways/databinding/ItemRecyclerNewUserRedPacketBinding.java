/*
 * Wraps a layout whose root is itself a RedPacketItemView and that exposes no child views. bind
 * needs no ID lookups: it only checks the root for null and casts it, so getRoot returns that item
 * view typed as RedPacketItemView.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.red_packet.view.RedPacketItemView;

public final class ItemRecyclerNewUserRedPacketBinding implements ViewBinding {
  @NonNull
  private final RedPacketItemView rootView;

  private ItemRecyclerNewUserRedPacketBinding(@NonNull RedPacketItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RedPacketItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerNewUserRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_new_user_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerNewUserRedPacketBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just rootView, before
    // any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root not of type RedPacketItemView throws ClassCastException here.
    return new ItemRecyclerNewUserRedPacketBinding((RedPacketItemView) rootView);
  }
}
