/*
 * Binds the web view toolbar: a LinearLayout holding back, close and share image views and a title
 * text. bind resolves four IDs in a fixed order and builds the holder only when all are found. The
 * first ID that is missing ends the search and is named in a NullPointerException. Two of the IDs
 * are snake_case while their fields are camelCase, so those field names and resource names differ.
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

public final class LayoutWebviewToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commonBack;

  @NonNull
  public final TextView commonTvTitle;

  @NonNull
  public final ImageView webViewClose;

  @NonNull
  public final ImageView webViewShare;

  private LayoutWebviewToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView commonBack, @NonNull TextView commonTvTitle,
      @NonNull ImageView webViewClose, @NonNull ImageView webViewShare) {
    this.rootView = rootView;
    this.commonBack = commonBack;
    this.commonTvTitle = commonTvTitle;
    this.webViewClose = webViewClose;
    this.webViewShare = webViewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the toolbar is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_webview_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebviewToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource is common_back while the field is commonBack; renaming one does not rename
      // the other.
      id = R.id.common_back;
      ImageView commonBack = rootView.findViewById(id);
      if (commonBack == null) {
        break missingId;
      }

      // Likewise common_tv_title backs the commonTvTitle field.
      id = R.id.common_tv_title;
      TextView commonTvTitle = rootView.findViewById(id);
      if (commonTvTitle == null) {
        break missingId;
      }

      id = R.id.webViewClose;
      ImageView webViewClose = rootView.findViewById(id);
      if (webViewClose == null) {
        break missingId;
      }

      id = R.id.webViewShare;
      ImageView webViewShare = rootView.findViewById(id);
      if (webViewShare == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or ClassCastException is thrown.
      return new LayoutWebviewToolbarBinding((LinearLayout) rootView, commonBack, commonTvTitle,
          webViewClose, webViewShare);
    }
    // If webViewShare alone is missing, id still holds R.id.webViewShare, and the message carries
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
