/*
 * Inflates or binds the dialog_item_picker_station layout, a LinearLayout holding one ImageView
 * and one TextView, and returns both as typed final fields. inflate routes through bind. bind
 * throws NullPointerException with the resource name when either child is missing.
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

public final class DialogItemPickerStationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView pickerStationItemSelect;

  @NonNull
  public final TextView pickerStationItemTitle;

  private DialogItemPickerStationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView pickerStationItemSelect, @NonNull TextView pickerStationItemTitle) {
    this.rootView = rootView;
    this.pickerStationItemSelect = pickerStationItemSelect;
    this.pickerStationItemTitle = pickerStationItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemPickerStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemPickerStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that the returned view stays the layout root. Passing true
    // to the inflater would return the parent instead, and bind would then search from the parent
    // and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_item_picker_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemPickerStationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pickerStationItemSelect;
      ImageView pickerStationItemSelect = (ImageView) rootView.findViewById(id);
      if (pickerStationItemSelect == null) {
        break missingId;
      }

      id = R.id.pickerStationItemTitle;
      // findViewById searches the root and all its descendants, so these IDs may sit at any depth.
      // A view of another class under this ID makes the cast throw ClassCastException rather than
      // taking the break.
      TextView pickerStationItemTitle = (TextView) rootView.findViewById(id);
      if (pickerStationItemTitle == null) {
        break missingId;
      }

      return new DialogItemPickerStationBinding((LinearLayout) rootView, pickerStationItemSelect,
          pickerStationItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
