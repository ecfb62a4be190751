/*
 * Binds the dialog_share layout, giving typed fields for a cancel TextView, a close ImageView and
 * a RecyclerView named shareMenuContent. inflate builds the view tree and delegates to bind. bind
 * finds the three children in that order, throws on the first missing one and then wraps them with
 * the root LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * All fields are final and set once, so a binding keeps referring to the views it found at bind
 * time.
 */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final ImageView shareClose;

  @NonNull
  public final RecyclerView shareMenuContent;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView shareCancel,
      @NonNull ImageView shareClose, @NonNull RecyclerView shareMenuContent) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareClose = shareClose;
    this.shareMenuContent = shareMenuContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only informs layout params; parent.addView runs only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw with id left at the failed ID, so shareMenuContent is
    // reported only when shareCancel and shareClose were both found.
    missingId: {
      id = R.id.shareCancel;
      TextView shareCancel = rootView.findViewById(id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.shareClose;
      ImageView shareClose = rootView.findViewById(id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.shareMenuContent;
      RecyclerView shareMenuContent = rootView.findViewById(id);
      if (shareMenuContent == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, shareCancel, shareClose,
          shareMenuContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
