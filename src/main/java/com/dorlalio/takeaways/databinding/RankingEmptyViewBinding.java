/*
 * Wraps the ranking empty view layout, giving typed access to its root container, an image and a
 * text view. inflate builds the layout and passes its root to bind. bind looks up the image and
 * the text, throws naming the first one missing, and otherwise builds the binding.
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

public final class RankingEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final LinearLayout customEmpty;

  @NonNull
  public final ImageView noNetworkImg;

  @NonNull
  public final TextView noNetworkViewTv;

  private RankingEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customEmpty, @NonNull ImageView noNetworkImg,
      @NonNull TextView noNetworkViewTv) {
    this.rootView = rootView;
    this.customEmpty = customEmpty;
    this.noNetworkImg = noNetworkImg;
    this.noNetworkViewTv = noNetworkViewTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. The addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ranking_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingEmptyViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast directly, so this view cannot be missing. A root of another type throws
      // ClassCastException before any id is checked.
      LinearLayout customEmpty = (LinearLayout) rootView;

      id = R.id.no_network_img;
      ImageView noNetworkImg = rootView.findViewById(id);
      if (noNetworkImg == null) {
        break missingId;
      }

      id = R.id.no_network_view_tv;
      TextView noNetworkViewTv = rootView.findViewById(id);
      if (noNetworkViewTv == null) {
        break missingId;
      }

      return new RankingEmptyViewBinding((LinearLayout) rootView, customEmpty, noNetworkImg,
          noNetworkViewTv);
    }
    // id here is either no_network_img or no_network_view_tv, the only ids assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
