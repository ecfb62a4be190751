/*
 * Builds a typed view holder for the layout_access_notification_notice layout, whose LinearLayout
 * root contains an ImageView ivClose, an AutoScrollTextView tvDescribe and a TextView tvOpen. The
 * inflate overloads create the view tree and pass its root to bind. bind resolves the three
 * children in order and either returns a binding or throws a NullPointerException naming the first
 * id it could not find.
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
import com.dorlalio.takeaways.widget.AutoScrollTextView;

public final class LayoutAccessNotificationNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AutoScrollTextView tvDescribe;

  @NonNull
  public final TextView tvOpen;

  private LayoutAccessNotificationNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull AutoScrollTextView tvDescribe, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvDescribe = tvDescribe;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccessNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccessNotificationNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null, because the view is then added to it with addView.
    View root = inflater.inflate(R.layout.layout_access_notification_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccessNotificationNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at the missing view; reaching the
    // end of the block means all three were found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      AutoScrollTextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      return new LayoutAccessNotificationNoticeBinding((LinearLayout) rootView, ivClose,
          tvDescribe, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
