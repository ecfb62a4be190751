/*
 * Wraps the dialog_update_version layout: a LinearLayout root with a version TextView, a cancel
 * ImageView, a confirm TextView and a message TextView. inflate builds the tree and delegates to
 * bind. bind resolves all four children by id, so a layout change that drops one surfaces as an
 * exception when the binding is created.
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

public final class DialogUpdateVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVersion;

  /**
   * Declared as an ImageView, unlike the confirm and message views, which are TextViews; swapping
   * its layout element for a text view would fail the typed lookup.
   */
  @NonNull
  public final ImageView updateVersionCancel;

  @NonNull
  public final TextView updateVersionConfirm;

  @NonNull
  public final TextView updateVersionMsg;

  private DialogUpdateVersionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVersion,
      @NonNull ImageView updateVersionCancel, @NonNull TextView updateVersionConfirm,
      @NonNull TextView updateVersionMsg) {
    this.rootView = rootView;
    this.tvVersion = tvVersion;
    this.updateVersionCancel = updateVersionCancel;
    this.updateVersionConfirm = updateVersionConfirm;
    this.updateVersionMsg = updateVersionMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, shapes the root's layout params; attaching is a separate addView below that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which missing view is reported. If tvVersion exists but
    // updateVersionCancel does not, id is still R.id.updateVersionCancel at the break.
    missingId: {
      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.updateVersionCancel;
      ImageView updateVersionCancel = rootView.findViewById(id);
      if (updateVersionCancel == null) {
        break missingId;
      }

      id = R.id.updateVersionConfirm;
      TextView updateVersionConfirm = rootView.findViewById(id);
      if (updateVersionConfirm == null) {
        break missingId;
      }

      id = R.id.updateVersionMsg;
      TextView updateVersionMsg = rootView.findViewById(id);
      if (updateVersionMsg == null) {
        break missingId;
      }

      return new DialogUpdateVersionBinding((LinearLayout) rootView, tvVersion, updateVersionCancel,
          updateVersionConfirm, updateVersionMsg);
    }
    // Converts the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
