/*
 * Gives typed access to the eleven required child views of the order fragment layout under a
 * LinearLayout root. These are a content container, a message area with icon and marker view, a
 * header, several order-type and search texts, and a number text. Either inflate overload inflates
 * the layout and passes it to bind, which looks up every child by id in a fixed order. It then
 * hands them to the private constructor, or throws a NullPointerException naming the first id not
 * found.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final LinearLayout llHeader;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries this id, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View orderToolbarMsgRed;

  @NonNull
  public final TextView tvExpressOrder;

  @NonNull
  public final TextView tvGroupOrder;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOrderList;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTicketsOrder;

  @NonNull
  public final ConstraintLayout viewMessage;

  /**
   * Private; bind is the only caller and passes views that are already known to be non-null.
   */
  private FragmentOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivMessage, @NonNull LinearLayout llHeader,
      @NonNull View orderToolbarMsgRed, @NonNull TextView tvExpressOrder,
      @NonNull TextView tvGroupOrder, @NonNull TextView tvNum, @NonNull TextView tvOrderList,
      @NonNull TextView tvSearch, @NonNull TextView tvTicketsOrder,
      @NonNull ConstraintLayout viewMessage) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivMessage = ivMessage;
    this.llHeader = llHeader;
    this.orderToolbarMsgRed = orderToolbarMsgRed;
    this.tvExpressOrder = tvExpressOrder;
    this.tvGroupOrder = tvGroupOrder;
    this.tvNum = tvNum;
    this.tvOrderList = tvOrderList;
    this.tvSearch = tvSearch;
    this.tvTicketsOrder = tvTicketsOrder;
    this.viewMessage = viewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always refused by the inflater and done by addView below, so root is the
    // layout's own root view in both cases.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it on the missing view; later ids in the
    // sequence are then never searched.
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      // The generic View type means a widget of any class under this id passes; only its presence
      // is checked.
      id = R.id.orderToolbarMsgRed;
      View orderToolbarMsgRed = rootView.findViewById(id);
      if (orderToolbarMsgRed == null) {
        break missingId;
      }

      id = R.id.tvExpressOrder;
      TextView tvExpressOrder = rootView.findViewById(id);
      if (tvExpressOrder == null) {
        break missingId;
      }

      id = R.id.tvGroupOrder;
      TextView tvGroupOrder = rootView.findViewById(id);
      if (tvGroupOrder == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrderList;
      TextView tvOrderList = rootView.findViewById(id);
      if (tvOrderList == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvTicketsOrder;
      TextView tvTicketsOrder = rootView.findViewById(id);
      if (tvTicketsOrder == null) {
        break missingId;
      }

      id = R.id.viewMessage;
      ConstraintLayout viewMessage = rootView.findViewById(id);
      if (viewMessage == null) {
        break missingId;
      }

      // The root cast is unchecked and throws ClassCastException for a non-LinearLayout root, only
      // after all eleven lookups succeed.
      return new FragmentOrderBinding((LinearLayout) rootView, flContainer, ivMessage, llHeader,
          orderToolbarMsgRed, tvExpressOrder, tvGroupOrder, tvNum, tvOrderList, tvSearch,
          tvTicketsOrder, viewMessage);
    }
    // For example, if every view up to tvNum is found but tvOrderList is missing, id equals
    // R.id.tvOrderList and the message ends with that resource's full name, while tvSearch,
    // tvTicketsOrder and viewMessage are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
