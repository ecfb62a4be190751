/*
 * Collects the controls of the activity_dev_config layout under a LinearLayout root: four
 * SwitchMaterial toggles from the Material Components library, an EditText and a TextView. Callers
 * obtain an instance through inflate or bind. bind resolves all six ids in a fixed order and
 * builds the object only when none is missing, so no field is null.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityDevConfigBinding implements ViewBinding {
  /**
   * Private because getRoot exposes it, typed as LinearLayout rather than the plain View the
   * ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchMaterial devConfig;

  @NonNull
  public final TextView devConfigSave;

  @NonNull
  public final SwitchMaterial homeResetSwitch;

  @NonNull
  public final EditText homeResetTime;

  @NonNull
  public final SwitchMaterial newDeviceId;

  @NonNull
  public final SwitchMaterial notChangePos;

  private ActivityDevConfigBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchMaterial devConfig, @NonNull TextView devConfigSave,
      @NonNull SwitchMaterial homeResetSwitch, @NonNull EditText homeResetTime,
      @NonNull SwitchMaterial newDeviceId, @NonNull SwitchMaterial notChangePos) {
    this.rootView = rootView;
    this.devConfig = devConfig;
    this.devConfigSave = devConfigSave;
    this.homeResetSwitch = homeResetSwitch;
    this.homeResetTime = homeResetTime;
    this.newDeviceId = newDeviceId;
    this.notChangePos = notChangePos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true a null parent fails at
    // addView, so callers passing true must pass a parent.
    View root = inflater.inflate(R.layout.activity_dev_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevConfigBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // devConfig is checked first and notChangePos last, and whichever absent view comes first in
    // that order is the one the message names.
    missingId: {
      id = R.id.devConfig;
      SwitchMaterial devConfig = rootView.findViewById(id);
      if (devConfig == null) {
        break missingId;
      }

      id = R.id.devConfigSave;
      TextView devConfigSave = rootView.findViewById(id);
      if (devConfigSave == null) {
        break missingId;
      }

      id = R.id.homeResetSwitch;
      SwitchMaterial homeResetSwitch = rootView.findViewById(id);
      if (homeResetSwitch == null) {
        break missingId;
      }

      // homeResetTime is typed EditText, so the view with this id must be an EditText or a
      // subclass, or the assignment throws ClassCastException.
      id = R.id.homeResetTime;
      EditText homeResetTime = rootView.findViewById(id);
      if (homeResetTime == null) {
        break missingId;
      }

      id = R.id.newDeviceId;
      SwitchMaterial newDeviceId = rootView.findViewById(id);
      if (newDeviceId == null) {
        break missingId;
      }

      id = R.id.notChangePos;
      SwitchMaterial notChangePos = rootView.findViewById(id);
      if (notChangePos == null) {
        break missingId;
      }

      return new ActivityDevConfigBinding((LinearLayout) rootView, devConfig, devConfigSave,
          homeResetSwitch, homeResetTime, newDeviceId, notChangePos);
    }
    // id holds the id whose lookup returned null, and the message contains its full resource name,
    // for example one ending in id/newDeviceId when that switch is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
