/*
 * Exposes the eleven views of the dialog_city_express_price_desc layout under a LinearLayout root.
 * Six are TextViews and one is an ImageView, all named with the cityExpressPriceDesc prefix, and
 * the remaining four are LinearLayouts. inflate creates the tree and delegates to bind. bind
 * checks all eleven ids in a fixed order and constructs the object only when every one is present,
 * so a partly filled binding never exists.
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

/**
 * Each field is assigned once in the constructor and refers to the live view in the inflated tree,
 * so changes made through a field show in the dialog.
 */
public final class DialogCityExpressPriceDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityExpressPriceDescActuallyPayPrice;

  @NonNull
  public final ImageView cityExpressPriceDescClose;

  @NonNull
  public final TextView cityExpressPriceDescKnow;

  @NonNull
  public final TextView cityExpressPriceDescPeakHourPrice;

  @NonNull
  public final TextView cityExpressPriceDescRedPacket;

  @NonNull
  public final TextView cityExpressPriceDescStartPrice;

  @NonNull
  public final TextView cityExpressPriceDescSuperHeavyPrice;

  @NonNull
  public final LinearLayout llPeakHourPrice;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final LinearLayout llStartPrice;

  @NonNull
  public final LinearLayout llSuperHeavyPrice;

  /**
   * Arguments come in the same order that bind looks the views up. Since six of them are TextViews
   * and four are LinearLayouts, swapping two of the same type still compiles, so any change to the
   * layout must keep the parameter order, the assignments and the call in bind aligned.
   */
  private DialogCityExpressPriceDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityExpressPriceDescActuallyPayPrice,
      @NonNull ImageView cityExpressPriceDescClose, @NonNull TextView cityExpressPriceDescKnow,
      @NonNull TextView cityExpressPriceDescPeakHourPrice,
      @NonNull TextView cityExpressPriceDescRedPacket,
      @NonNull TextView cityExpressPriceDescStartPrice,
      @NonNull TextView cityExpressPriceDescSuperHeavyPrice,
      @NonNull LinearLayout llPeakHourPrice, @NonNull LinearLayout llRedPacket,
      @NonNull LinearLayout llStartPrice, @NonNull LinearLayout llSuperHeavyPrice) {
    this.rootView = rootView;
    this.cityExpressPriceDescActuallyPayPrice = cityExpressPriceDescActuallyPayPrice;
    this.cityExpressPriceDescClose = cityExpressPriceDescClose;
    this.cityExpressPriceDescKnow = cityExpressPriceDescKnow;
    this.cityExpressPriceDescPeakHourPrice = cityExpressPriceDescPeakHourPrice;
    this.cityExpressPriceDescRedPacket = cityExpressPriceDescRedPacket;
    this.cityExpressPriceDescStartPrice = cityExpressPriceDescStartPrice;
    this.cityExpressPriceDescSuperHeavyPrice = cityExpressPriceDescSuperHeavyPrice;
    this.llPeakHourPrice = llPeakHourPrice;
    this.llRedPacket = llRedPacket;
    this.llStartPrice = llStartPrice;
    this.llSuperHeavyPrice = llSuperHeavyPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCityExpressPriceDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCityExpressPriceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params suited to that parent while
    // returning the root itself, which bind then searches.
    View root = inflater.inflate(R.layout.dialog_city_express_price_desc, parent, false);
    // Setting attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCityExpressPriceDescBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups stop at the first missing id. If llRedPacket is absent, for example, the eight
    // lookups before it succeed, id is left as R.id.llRedPacket, and the break skips llStartPrice
    // and llSuperHeavyPrice entirely.
    missingId: {
      id = R.id.cityExpressPriceDescActuallyPayPrice;
      TextView cityExpressPriceDescActuallyPayPrice = rootView.findViewById(id);
      if (cityExpressPriceDescActuallyPayPrice == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescClose;
      ImageView cityExpressPriceDescClose = rootView.findViewById(id);
      if (cityExpressPriceDescClose == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescKnow;
      TextView cityExpressPriceDescKnow = rootView.findViewById(id);
      if (cityExpressPriceDescKnow == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescPeakHourPrice;
      TextView cityExpressPriceDescPeakHourPrice = rootView.findViewById(id);
      if (cityExpressPriceDescPeakHourPrice == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescRedPacket;
      TextView cityExpressPriceDescRedPacket = rootView.findViewById(id);
      if (cityExpressPriceDescRedPacket == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescStartPrice;
      TextView cityExpressPriceDescStartPrice = rootView.findViewById(id);
      if (cityExpressPriceDescStartPrice == null) {
        break missingId;
      }

      id = R.id.cityExpressPriceDescSuperHeavyPrice;
      TextView cityExpressPriceDescSuperHeavyPrice = rootView.findViewById(id);
      if (cityExpressPriceDescSuperHeavyPrice == null) {
        break missingId;
      }

      id = R.id.llPeakHourPrice;
      // The assignment fixes findViewById's generic result to LinearLayout, so a view of another
      // class under this id throws ClassCastException rather than breaking to the error path.
      LinearLayout llPeakHourPrice = rootView.findViewById(id);
      if (llPeakHourPrice == null) {
        break missingId;
      }

      id = R.id.llRedPacket;
      LinearLayout llRedPacket = rootView.findViewById(id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.llStartPrice;
      LinearLayout llStartPrice = rootView.findViewById(id);
      if (llStartPrice == null) {
        break missingId;
      }

      id = R.id.llSuperHeavyPrice;
      LinearLayout llSuperHeavyPrice = rootView.findViewById(id);
      if (llSuperHeavyPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a tree whose top view is of that
      // class.
      return new DialogCityExpressPriceDescBinding((LinearLayout) rootView,
          cityExpressPriceDescActuallyPayPrice, cityExpressPriceDescClose,
          cityExpressPriceDescKnow, cityExpressPriceDescPeakHourPrice,
          cityExpressPriceDescRedPacket, cityExpressPriceDescStartPrice,
          cityExpressPriceDescSuperHeavyPrice, llPeakHourPrice, llRedPacket, llStartPrice,
          llSuperHeavyPrice);
    }
    // Converting the failed id to its package:id/name form makes the error name the layout element
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
