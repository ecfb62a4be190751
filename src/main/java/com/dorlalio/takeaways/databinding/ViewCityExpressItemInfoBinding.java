/*
 * Gives typed access to the eleven required child views of the view_city_express_item_info layout:
 * a divider, three images, a PictureLayout and six text views. inflate attaches the layout's
 * children directly to the caller's parent and hands that parent to bind. bind finds each view by
 * id in declaration order and constructs the holder only when none is missing. A missing view ends
 * the process with an exception naming its id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.widget.picture.PictureLayout;

import java.util.Objects;

public final class ViewCityExpressItemInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivReceive;

  @NonNull
  public final ImageView ivSend;

  /**
   * Typed as the project's own PictureLayout, so the view found under pictureLayout must be of
   * that class.
   */
  @NonNull
  public final PictureLayout pictureLayout;

  @NonNull
  public final TextView tvReceiveAddress;

  @NonNull
  public final TextView tvSendAddress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWeight;

  private ViewCityExpressItemInfoBinding(@NonNull View rootView, @NonNull View divider1,
      @NonNull ImageView ivIcon, @NonNull ImageView ivReceive, @NonNull ImageView ivSend,
      @NonNull PictureLayout pictureLayout, @NonNull TextView tvReceiveAddress,
      @NonNull TextView tvSendAddress, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull TextView tvType, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivIcon = ivIcon;
    this.ivReceive = ivReceive;
    this.ivSend = ivSend;
    this.pictureLayout = pictureLayout;
    this.tvReceiveAddress = tvReceiveAddress;
    this.tvSendAddress = tvSendAddress;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent both receives the inflated children and serves as the binding's root. A null parent
   * is rejected before inflation because there would be nowhere to attach them.
   */
  @NonNull
  public static ViewCityExpressItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_city_express_item_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCityExpressItemInfoBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress. The error path after the labeled block reads it to
    // name the missing view.
    int id;
    // Eleven lookups run in a fixed order. A break at any of them skips the remaining ones and the
    // constructor call.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      ImageView ivReceive = rootView.findViewById(id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.pictureLayout;
      // The result is assigned to a PictureLayout variable. If the view found under this id is of
      // another class, the implicit cast throws ClassCastException rather than taking the
      // missing-id path.
      PictureLayout pictureLayout = rootView.findViewById(id);
      if (pictureLayout == null) {
        break missingId;
      }

      id = R.id.tvReceiveAddress;
      TextView tvReceiveAddress = rootView.findViewById(id);
      if (tvReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tvSendAddress;
      TextView tvSendAddress = rootView.findViewById(id);
      if (tvSendAddress == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvWeight;
      TextView tvWeight = rootView.findViewById(id);
      if (tvWeight == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. rootView is passed as a plain
      // View, so no cast is needed.
      return new ViewCityExpressItemInfoBinding(rootView, divider1, ivIcon, ivReceive, ivSend,
          pictureLayout, tvReceiveAddress, tvSendAddress, tvStatus, tvTitle, tvType, tvWeight);
    }
    // Resolves the failing id to its full resource name. The exception then reports the layout
    // entry, such as tvStatus, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
