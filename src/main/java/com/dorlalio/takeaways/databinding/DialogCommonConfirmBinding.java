/*
 * Binds the dialog_common_confirm layout: a LinearLayout root with four TextViews, a LinearLayout
 * for the title and a divider typed as a plain View. inflate creates the tree and hands it to
 * bind. bind looks up the six children in a fixed order, stops at the first one missing and throws
 * with its resource name. If every lookup succeeds, it returns a binding whose final fields keep
 * the views for as long as the caller holds the object.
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

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonConfirmCancel;

  @NonNull
  public final TextView commonConfirmConfirm;

  /**
   * Typed as plain View, so a view of any class under this id satisfies the lookup; only a missing
   * id fails.
   */
  @NonNull
  public final View commonConfirmLine;

  @NonNull
  public final TextView commonConfirmMsg;

  @NonNull
  public final TextView commonConfirmTitle;

  @NonNull
  public final LinearLayout commonConfirmTitleLayout;

  /**
   * The parameters follow the order of the lookups in bind; several share the TextView type, so a
   * reordering compiles silently and must be mirrored in the call at the end of bind.
   */
  private DialogCommonConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonConfirmCancel, @NonNull TextView commonConfirmConfirm,
      @NonNull View commonConfirmLine, @NonNull TextView commonConfirmMsg,
      @NonNull TextView commonConfirmTitle, @NonNull LinearLayout commonConfirmTitleLayout) {
    this.rootView = rootView;
    this.commonConfirmCancel = commonConfirmCancel;
    this.commonConfirmConfirm = commonConfirmConfirm;
    this.commonConfirmLine = commonConfirmLine;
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
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the root itself with layout params suited
    // to that parent; bind needs the root, not the parent.
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Six lookups in sequence. If commonConfirmMsg is absent, for example, the first three
    // succeed, id becomes R.id.commonConfirmMsg, and the break skips the title and title layout
    // lookups.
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

      id = R.id.commonConfirmLine;
      View commonConfirmLine = rootView.findViewById(id);
      if (commonConfirmLine == null) {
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

      // Assumes the layout root is a LinearLayout; another root type throws ClassCastException
      // here instead of the missing-view error.
      return new DialogCommonConfirmBinding((LinearLayout) rootView, commonConfirmCancel,
          commonConfirmConfirm, commonConfirmLine, commonConfirmMsg, commonConfirmTitle,
          commonConfirmTitleLayout);
    }
    // The error names the resource, not the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
