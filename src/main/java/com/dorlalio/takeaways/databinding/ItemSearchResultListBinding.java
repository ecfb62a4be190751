/*
 * Wraps an inflated search-result row for a store entry. The row shows a picture, name and
 * subtitle labels, star, discount, free-delivery and tag labels, a flexbox tag container, an info
 * group, an expand image and a nested RecyclerView for goods. Both inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind resolves the eleven
 * children by id, one after another, and returns the binding only if each one is present. The
 * first missing id ends the search and is reported by resource name, so a layout that drops any of
 * these views fails at bind time rather than when a field is first used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemSearchResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView recyclerViewGoods;

  @NonNull
  public final FlexboxLayout tagView;

  @NonNull
  public final TextView tvDeliverFree;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvSubName;

  @NonNull
  public final TextView tvTag;

  private ItemSearchResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpand, @NonNull RoundedImageView ivPicture,
      @NonNull LinearLayout llInfo, @NonNull RecyclerView recyclerViewGoods,
      @NonNull FlexboxLayout tagView, @NonNull TextView tvDeliverFree, @NonNull TextView tvName,
      @NonNull TextView tvOff, @NonNull TextView tvStar, @NonNull TextView tvSubName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivPicture = ivPicture;
    this.llInfo = llInfo;
    this.recyclerViewGoods = recyclerViewGoods;
    this.tagView = tagView;
    this.tvDeliverFree = tvDeliverFree;
    this.tvName = tvName;
    this.tvOff = tvOff;
    this.tvStar = tvStar;
    this.tvSubName = tvSubName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params, and the
    // explicit addView attaches it only when asked.
    View root = inflater.inflate(R.layout.item_search_result_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Eleven lookups run in field order, and each null check exits at once; e.g. if the first four
    // succeed but tagView is missing, id holds R.id.tagView and the remaining six views are never
    // searched.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      RoundedImageView ivPicture = rootView.findViewById(id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      // The goods list is looked up like any other child; it is found as a RecyclerView but not
      // configured here, so any adapter or layout manager must be set by the caller.
      id = R.id.recyclerViewGoods;
      RecyclerView recyclerViewGoods = rootView.findViewById(id);
      if (recyclerViewGoods == null) {
        break missingId;
      }

      id = R.id.tagView;
      FlexboxLayout tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvDeliverFree;
      TextView tvDeliverFree = rootView.findViewById(id);
      if (tvDeliverFree == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TextView tvOff = rootView.findViewById(id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tvStar;
      TextView tvStar = rootView.findViewById(id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = rootView.findViewById(id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new ItemSearchResultListBinding((ConstraintLayout) rootView, ivExpand, ivPicture,
          llInfo, recyclerViewGoods, tagView, tvDeliverFree, tvName, tvOff, tvStar, tvSubName,
          tvTag);
    }
    // getResourceName expands the leftover id into its package:type/entry name, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
