/*
 * Binds the views of the activity_store layout, whose root is a MultipleStatusView, into one
 * object of final fields. Either inflate overload builds the view tree and passes it to bind. bind
 * can also be called on its own with a tree inflated elsewhere; it looks up each required child by
 * id and throws a NullPointerException naming the first one it cannot find. Once built, the
 * binding only holds the references and does no further lookups.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.classic.common.MultipleStatusView;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.cart.view.CartBottomView;
import com.dorlalio.takeaways.module.takeaway.view.TakeawayStoreCartView;

public final class ActivityStoreBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusView rootView;

  @NonNull
  public final CartBottomView cartView;

  @NonNull
  public final LinearLayout cartViewLayout;

  @NonNull
  public final MultipleStatusView multipleStatusView;

  @NonNull
  public final ConstraintLayout pickupLayout;

  @NonNull
  public final LinearLayout storeContentEmpty;

  @NonNull
  public final FrameLayout storeContentFrame;

  @NonNull
  public final CartBottomView superCartView;

  @NonNull
  public final TakeawayStoreCartView topLayout;

  @NonNull
  public final TextView tvPickup;

  private ActivityStoreBinding(@NonNull MultipleStatusView rootView, @NonNull CartBottomView cartView,
      @NonNull LinearLayout cartViewLayout, @NonNull MultipleStatusView multipleStatusView,
      @NonNull ConstraintLayout pickupLayout, @NonNull LinearLayout storeContentEmpty,
      @NonNull FrameLayout storeContentFrame, @NonNull CartBottomView superCartView,
      @NonNull TakeawayStoreCartView topLayout, @NonNull TextView tvPickup) {
    this.rootView = rootView;
    this.cartView = cartView;
    this.cartViewLayout = cartViewLayout;
    this.multipleStatusView = multipleStatusView;
    this.pickupLayout = pickupLayout;
    this.storeContentEmpty = storeContentEmpty;
    this.storeContentFrame = storeContentFrame;
    this.superCartView = superCartView;
    this.topLayout = topLayout;
    this.tvPickup = tvPickup;
  }

  @Override
  @NonNull
  public MultipleStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the inflater has no parent to build layout params for the
    // root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToRoot
    // stays false so the inflater returns the layout's root rather than the parent; attaching is
    // then done by hand. Passing attachToParent true with a null parent makes parent.addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Every failed lookup jumps out of this labeled block to the same error path, with id still
    // holding the id that failed. For example, if tvPickup is absent, the first seven lookups
    // succeed, id is left as R.id.tvPickup and the exception names that resource.
    missingId: {
      id = R.id.cartView;
      CartBottomView cartView = rootView.findViewById(id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.cartViewLayout;
      LinearLayout cartViewLayout = rootView.findViewById(id);
      if (cartViewLayout == null) {
        break missingId;
      }

      // Uses the root itself rather than an id lookup, so there is no missing-view check here. A
      // root that is not a MultipleStatusView fails at this cast with a ClassCastException.
      MultipleStatusView multipleStatusView = (MultipleStatusView) rootView;

      id = R.id.pickupLayout;
      ConstraintLayout pickupLayout = rootView.findViewById(id);
      if (pickupLayout == null) {
        break missingId;
      }

      id = R.id.storeContentEmpty;
      LinearLayout storeContentEmpty = rootView.findViewById(id);
      if (storeContentEmpty == null) {
        break missingId;
      }

      id = R.id.storeContentFrame;
      FrameLayout storeContentFrame = rootView.findViewById(id);
      if (storeContentFrame == null) {
        break missingId;
      }

      id = R.id.superCartView;
      CartBottomView superCartView = rootView.findViewById(id);
      if (superCartView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      TakeawayStoreCartView topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvPickup;
      TextView tvPickup = rootView.findViewById(id);
      if (tvPickup == null) {
        break missingId;
      }

      // The constructor arguments are positional and two of them share the CartBottomView type, so
      // swapping cartView and superCartView would still compile but would bind the wrong views.
      return new ActivityStoreBinding((MultipleStatusView) rootView, cartView, cartViewLayout,
          multipleStatusView, pickupLayout, storeContentEmpty, storeContentFrame, superCartView,
          topLayout, tvPickup);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
