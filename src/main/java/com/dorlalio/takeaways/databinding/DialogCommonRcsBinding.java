/*
 * Binds the dialog_common_rcs layout: a LinearLayout root with two TextViews and a LinearLayout
 * holding the title. It reuses the commonConfirm ids but has no cancel, confirm or divider fields.
 * inflate creates the views and passes them to bind. bind resolves the three ids once and either
 * returns the binding or throws, naming the first id it could not find.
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
 * Only bind calls the constructor, and only after every lookup succeeds, so no field is ever null.
 */
public final class DialogCommonRcsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonConfirmMsg;

  @NonNull
  public final TextView commonConfirmTitle;

  @NonNull
  public final LinearLayout commonConfirmTitleLayout;

  private DialogCommonRcsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonConfirmMsg, @NonNull TextView commonConfirmTitle,
      @NonNull LinearLayout commonConfirmTitleLayout) {
    this.rootView = rootView;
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
  public static DialogCommonRcsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonRcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the view to parent is a separate step, done
    // only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.dialog_common_rcs, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonRcsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in the order shown: if both the title and the title layout are missing, the
    // error names commonConfirmTitle.
    missingId: {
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

      // The root is cast to LinearLayout, so binding a tree with a different root class throws
      // here.
      return new DialogCommonRcsBinding((LinearLayout) rootView, commonConfirmMsg,
          commonConfirmTitle, commonConfirmTitleLayout);
    }
    // getResourceName turns the failed id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
