/*
 * Holds typed references to thirteen child views of a list-item layout rooted at a LinearLayout.
 * Among them are a nested RecyclerView and a RoundedImageView. Both inflate methods funnel into
 * bind, which resolves the children one by one. It either returns a complete binding or throws,
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding cannot be re-pointed at other views; binding a different tree means
 * calling bind again.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewTogetherRecyclerItemBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind produces it by casting whatever view it receives, so the item
   * layout's root has to be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addProduct;

  @NonNull
  public final TextView editProduct;

  /**
   * findViewById's result is cast to RoundedImageView on assignment in bind, so a view of another
   * class under this id fails there with ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView outOrder;

  @NonNull
  public final LinearLayout packetLayout;

  @NonNull
  public final LinearLayout participantLayout;

  /**
   * The binding only hands over this nested list; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LinearLayout recyclerLayout;

  @NonNull
  public final TextView tvMy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPackAmount;

  private ViewTogetherRecyclerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addProduct, @NonNull TextView editProduct,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivDelete,
      @NonNull TextView outOrder, @NonNull LinearLayout packetLayout,
      @NonNull LinearLayout participantLayout, @NonNull RecyclerView recycler,
      @NonNull LinearLayout recyclerLayout, @NonNull TextView tvMy, @NonNull TextView tvName,
      @NonNull TextView tvNoData, @NonNull TextView tvPackAmount) {
    this.rootView = rootView;
    this.addProduct = addProduct;
    this.editProduct = editProduct;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.outOrder = outOrder;
    this.packetLayout = packetLayout;
    this.participantLayout = participantLayout;
    this.recycler = recycler;
    this.recyclerLayout = recyclerLayout;
    this.tvMy = tvMy;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvPackAmount = tvPackAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTogetherRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTogetherRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A given parent only supplies layout params, and addView
    // below does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_together_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTogetherRecyclerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Thirteen lookups run in field order, and the first null breaks out with id still set to it.
    // If recycler and tvName were both absent, the message would name only recycler, because the
    // lookups stop there.
    missingId: {
      id = R.id.addProduct;
      TextView addProduct = rootView.findViewById(id);
      if (addProduct == null) {
        break missingId;
      }

      id = R.id.editProduct;
      TextView editProduct = rootView.findViewById(id);
      if (editProduct == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.outOrder;
      TextView outOrder = rootView.findViewById(id);
      if (outOrder == null) {
        break missingId;
      }

      id = R.id.packetLayout;
      LinearLayout packetLayout = rootView.findViewById(id);
      if (packetLayout == null) {
        break missingId;
      }

      id = R.id.participantLayout;
      LinearLayout participantLayout = rootView.findViewById(id);
      if (participantLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerLayout;
      LinearLayout recyclerLayout = rootView.findViewById(id);
      if (recyclerLayout == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = rootView.findViewById(id);
      if (tvMy == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvPackAmount;
      TextView tvPackAmount = rootView.findViewById(id);
      if (tvPackAmount == null) {
        break missingId;
      }

      return new ViewTogetherRecyclerItemBinding((LinearLayout) rootView, addProduct, editProduct,
          ivAvatar, ivDelete, outOrder, packetLayout, participantLayout, recycler, recyclerLayout,
          tvMy, tvName, tvNoData, tvPackAmount);
    }
    // getResourceName turns the failing id into package:type/entry text. A missing child surfaces
    // as a NullPointerException here rather than as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
