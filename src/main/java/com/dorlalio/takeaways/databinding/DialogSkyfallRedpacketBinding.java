/*
 * Binds the dialog_skyfall_redpacket layout, exposing a nested LinearLayout, two ImageViews, a
 * RecyclerView and two TextViews alongside the root LinearLayout. Inflation delegates to bind,
 * which looks up the six IDs in field order and throws NullPointerException naming the first
 * absent one. On success the private constructor keeps the references for the lifetime of the
 * binding, and getRoot returns the root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class DialogSkyfallRedpacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child distinct from the root; bind requires it to be present like every other
   * field.
   */
  @NonNull
  public final LinearLayout againLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvAllAmount;

  private DialogSkyfallRedpacketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout againLayout, @NonNull ImageView ivClose, @NonNull ImageView ivSelect,
      @NonNull RecyclerView recycler, @NonNull TextView tvAll, @NonNull TextView tvAllAmount) {
    this.rootView = rootView;
    this.againLayout = againLayout;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.recycler = recycler;
    this.tvAll = tvAll;
    this.tvAllAmount = tvAllAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkyfallRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached and without parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkyfallRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; attaching follows,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_skyfall_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkyfallRedpacketBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id pointing at that view, so for a layout lacking both tvAll
    // and tvAllAmount only tvAll is reported.
    missingId: {
      id = R.id.againLayout;
      LinearLayout againLayout = rootView.findViewById(id);
      if (againLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvAllAmount;
      TextView tvAllAmount = rootView.findViewById(id);
      if (tvAllAmount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all six children are found; a different root
      // type fails here with ClassCastException.
      return new DialogSkyfallRedpacketBinding((LinearLayout) rootView, againLayout, ivClose,
          ivSelect, recycler, tvAll, tvAllAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
