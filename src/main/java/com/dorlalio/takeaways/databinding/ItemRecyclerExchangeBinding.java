/*
 * Holds the views of one item_recycler_exchange row: an image, a FrameLayout and seven text views.
 * inflate turns the layout into a view tree and passes it to bind. bind finds each child by id in
 * a fixed order and builds the holder only when all nine are present. The public final fields then
 * give callers direct access for filling the row, and getRoot returns the LinearLayout that
 * contains them.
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final FrameLayout leftLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAvailable;

  @NonNull
  public final TextView tvExChangeStatus;

  @NonNull
  public final TextView tvExchangePoint;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvLimitDay;

  @NonNull
  public final TextView tvRedType;

  private ItemRecyclerExchangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull FrameLayout leftLayout, @NonNull TextView tvAmount, @NonNull TextView tvAvailable,
      @NonNull TextView tvExChangeStatus, @NonNull TextView tvExchangePoint,
      @NonNull TextView tvExpire, @NonNull TextView tvLimitDay, @NonNull TextView tvRedType) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.leftLayout = leftLayout;
    this.tvAmount = tvAmount;
    this.tvAvailable = tvAvailable;
    this.tvExChangeStatus = tvExChangeStatus;
    this.tvExchangePoint = tvExchangePoint;
    this.tvExpire = tvExpire;
    this.tvLimitDay = tvLimitDay;
    this.tvRedType = tvRedType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout parameters while the view
    // stays detached. The one-argument overload passes null and skips that.
    View root = inflater.inflate(R.layout.item_recycler_exchange, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers asking to attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so the first null breaks out with that view's id still
      // in it. For example, if ivType is present but leftLayout is not, the message names
      // leftLayout, and the seven later lookups never run.
      id = R.id.ivType;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      // The lookup is typed as FrameLayout, so the layout must use that class, or a subclass, for
      // this id.
      FrameLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAvailable;
      TextView tvAvailable = rootView.findViewById(id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tvExChangeStatus;
      TextView tvExChangeStatus = rootView.findViewById(id);
      if (tvExChangeStatus == null) {
        break missingId;
      }

      id = R.id.tvExchangePoint;
      TextView tvExchangePoint = rootView.findViewById(id);
      if (tvExchangePoint == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      TextView tvExpire = rootView.findViewById(id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tvLimitDay;
      TextView tvLimitDay = rootView.findViewById(id);
      if (tvLimitDay == null) {
        break missingId;
      }

      id = R.id.tvRedType;
      TextView tvRedType = rootView.findViewById(id);
      if (tvRedType == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a different root type throws
      // ClassCastException.
      return new ItemRecyclerExchangeBinding((LinearLayout) rootView, ivType, leftLayout, tvAmount,
          tvAvailable, tvExChangeStatus, tvExchangePoint, tvExpire, tvLimitDay, tvRedType);
    }
    // getResourceName converts the integer id into its readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
