/*
 * Binds the dialog_common_confirm2 layout: four TextViews and a LinearLayout holding the title,
 * all under a LinearLayout root. Unlike DialogCommonConfirmBinding, it has no commonConfirmLine
 * field, but the other ids are the same, so code written against one binding's field names reads
 * alike on the other. inflate builds the views and passes them to bind. bind resolves all five ids
 * before constructing anything and reports the first absent one.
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

/**
 * Each instance is tied to one inflated tree; calling bind again on the same root creates a new
 * wrapper around the same views.
 */
public final class DialogCommonConfirm2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonConfirmCancel;

  @NonNull
  public final TextView commonConfirmConfirm;

  @NonNull
  public final TextView commonConfirmMsg;

  @NonNull
  public final TextView commonConfirmTitle;

  /**
   * The container is kept as its own field next to commonConfirmTitle, so a caller can act on the
   * container and the title text separately.
   */
  @NonNull
  public final LinearLayout commonConfirmTitleLayout;

  private DialogCommonConfirm2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView commonConfirmCancel, @NonNull TextView commonConfirmConfirm,
      @NonNull TextView commonConfirmMsg, @NonNull TextView commonConfirmTitle,
      @NonNull LinearLayout commonConfirmTitleLayout) {
    this.rootView = rootView;
    this.commonConfirmCancel = commonConfirmCancel;
    this.commonConfirmConfirm = commonConfirmConfirm;
    this.commonConfirmMsg = commonConfirmMsg;
    this.commonConfirmTitle = commonConfirmTitle;
    this.commonConfirmTitleLayout = commonConfirmTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params, for a caller such as a dialog that
    // sets its own content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so parent only supplies layout
    // params; attaching happens in the next step, and only on request.
    View root = inflater.inflate(R.layout.dialog_common_confirm2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirm2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break from this block leaves id set to the view just searched for, so the error after the
    // block names exactly that one.
    missingId: {
      id = R.id.commonConfirmCancel;
      TextView commonConfirmCancel = rootView.findViewById(id);
      if (commonConfirmCancel == null) {
        break missingId;
      }

      id = R.id.commonConfirmConfirm;
      TextView commonConfirmConfirm = rootView.findViewById(id);
      if (commonConfirmConfirm == null) {
        break missingId;
      }

      id = R.id.commonConfirmMsg;
      TextView commonConfirmMsg = rootView.findViewById(id);
      if (commonConfirmMsg == null) {
        break missingId;
      }

      id = R.id.commonConfirmTitle;
      TextView commonConfirmTitle = rootView.findViewById(id);
      if (commonConfirmTitle == null) {
        break missingId;
      }

      id = R.id.commonConfirmTitleLayout;
      LinearLayout commonConfirmTitleLayout = rootView.findViewById(id);
      if (commonConfirmTitleLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; a differently rooted tree with the same ids
      // throws here.
      return new DialogCommonConfirm2Binding((LinearLayout) rootView, commonConfirmCancel,
          commonConfirmConfirm, commonConfirmMsg, commonConfirmTitle, commonConfirmTitleLayout);
    }
    // The resource name has the form package:id/commonConfirmMsg when that view is missing, for
    // example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
