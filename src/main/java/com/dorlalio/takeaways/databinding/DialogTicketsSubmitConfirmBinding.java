/*
 * Wraps the dialog_tickets_submit_confirm layout: a LinearLayout root holding four TextViews and a
 * title LinearLayout, all under commonConfirm ids. inflate builds the tree and hands the root to
 * bind. bind resolves the five children once and fixes them in final fields.
 * DialogTogetherConfirmBinding in this package looks up the same five ids over a different layout
 * resource.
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

public final class DialogTicketsSubmitConfirmBinding implements ViewBinding {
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

  @NonNull
  public final LinearLayout commonConfirmTitleLayout;

  private DialogTicketsSubmitConfirmBinding(@NonNull LinearLayout rootView,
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
  public static DialogTicketsSubmitConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so layout_ attributes on the root get no params from a
    // container until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketsSubmitConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view to it is a separate step below,
    // taken only when attachToParent is true and needing a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tickets_submit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketsSubmitConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, cancel first and title layout last. The id set before each
    // one is what the exception below reports if that lookup, the first to return null, ends the
    // block.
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

      // The root must itself be a LinearLayout for this cast to succeed; the children were already
      // checked for presence above.
      return new DialogTicketsSubmitConfirmBinding((LinearLayout) rootView, commonConfirmCancel,
          commonConfirmConfirm, commonConfirmMsg, commonConfirmTitle, commonConfirmTitleLayout);
    }
    // getResourceName maps the failing id back to its resource name, so a missing commonConfirm
    // view is named in the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
