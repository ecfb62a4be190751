/*
 * Binds the dialog_picker_station layout: a close image, a MaxHeightRecyclerView for content and a
 * cancel TextView under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * the three views by ID in that order. It returns a binding only when all three exist; otherwise
 * it throws with the first missing ID's name.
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

import com.dorlalio.takeaway.libs.widget.MaxHeightRecyclerView;
import com.dorlalio.takeaways.R;

public final class DialogPickerStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerStationClose;

  @NonNull
  public final MaxHeightRecyclerView pickerStationRvContent;

  @NonNull
  public final TextView tvDialogCancel;

  private DialogPickerStationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerStationClose,
      @NonNull MaxHeightRecyclerView pickerStationRvContent, @NonNull TextView tvDialogCancel) {
    this.rootView = rootView;
    this.pickerStationClose = pickerStationClose;
    this.pickerStationRvContent = pickerStationRvContent;
    this.tvDialogCancel = tvDialogCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerStationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attach, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so bind always receives the layout root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_picker_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickerStationClose;
      ImageView pickerStationClose = rootView.findViewById(id);
      if (pickerStationClose == null) {
        break missingId;
      }

      id = R.id.pickerStationRvContent;
      MaxHeightRecyclerView pickerStationRvContent = rootView.findViewById(id);
      if (pickerStationRvContent == null) {
        break missingId;
      }

      // Checked last, so a break here means the close and content views were found and only
      // tvDialogCancel is missing.
      id = R.id.tvDialogCancel;
      TextView tvDialogCancel = rootView.findViewById(id);
      if (tvDialogCancel == null) {
        break missingId;
      }

      return new DialogPickerStationBinding((LinearLayout) rootView, pickerStationClose,
          pickerStationRvContent, tvDialogCancel);
    }
    // id holds the ID of the failed lookup, which getResourceName turns into the full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
