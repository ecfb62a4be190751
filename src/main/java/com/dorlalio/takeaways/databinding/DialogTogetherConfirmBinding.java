/*
 * Binds the dialog_together_confirm layout, a LinearLayout root with cancel, confirm, message and
 * title TextViews plus a title LinearLayout. It checks the same five commonConfirm ids that
 * DialogTicketsSubmitConfirmBinding checks, but inflates a different layout resource. inflate
 * creates the tree and calls bind, which finds every child once or throws naming the first one
 * missing. The fields are public and final, set only by the private constructor.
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

public final class DialogTogetherConfirmBinding implements ViewBinding {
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

  private DialogTogetherConfirmBinding(@NonNull LinearLayout rootView,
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
  public static DialogTogetherConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller is responsible for
    // putting getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTogetherConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. The explicit addView runs only when
    // attachToParent is true, so a null parent is allowed only when that flag is false.
    View root = inflater.inflate(R.layout.dialog_together_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTogetherConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before calling findViewById. Breaking out on the first null leaves id
    // pointing at that view, which is what the code after the block turns into a message.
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

      // A root that is not a LinearLayout would throw ClassCastException here even when all five
      // children were found.
      return new DialogTogetherConfirmBinding((LinearLayout) rootView, commonConfirmCancel,
          commonConfirmConfirm, commonConfirmMsg, commonConfirmTitle, commonConfirmTitleLayout);
    }
    // The resource name comes from the root's Resources, so the failing id must belong to the same
    // resource table as the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
