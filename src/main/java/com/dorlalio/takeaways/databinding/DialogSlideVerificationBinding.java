/*
 * Binds the dialog_slide_verification layout, exposing its SlideSeekBar and a status TextView with
 * the root as a LinearLayout. inflate builds the tree and passes it to bind, which resolves
 * seekBar, then tvSeekStatus, and throws naming the first that is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.login.view.SlideSeekBar;

public final class DialogSlideVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlideSeekBar seekBar;

  @NonNull
  public final TextView tvSeekStatus;

  private DialogSlideVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull SlideSeekBar seekBar, @NonNull TextView tvSeekStatus) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvSeekStatus = tvSeekStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSlideVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlideVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; adding to it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_slide_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlideVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.seekBar;
      // Assigned as SlideSeekBar, so a view of another class under this ID fails with
      // ClassCastException rather than the missing-view error.
      SlideSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvSeekStatus;
      TextView tvSeekStatus = rootView.findViewById(id);
      if (tvSeekStatus == null) {
        break missingId;
      }

      return new DialogSlideVerificationBinding((LinearLayout) rootView, seekBar, tvSeekStatus);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
