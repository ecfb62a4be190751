/*
 * Gives typed access to the activity_web_view layout: a LinearLayout root with a DorlaLioWebView,
 * a ProgressBar and an included toolbar layout. bind checks the web view and progress bar, then
 * finds the included toolbar and wraps it in a LayoutWebviewToolbarBinding, so the toolbar's
 * children are reached through that nested binding.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.webview.view.DorlaLioWebView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DorlaLioWebView webView;

  @NonNull
  public final ProgressBar webViewProgress;

  /**
   * A nested binding; the toolbar's own views are reached through it, not through this class.
   */
  @NonNull
  public final LayoutWebviewToolbarBinding webViewToolbar;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull DorlaLioWebView webView,
      @NonNull ProgressBar webViewProgress, @NonNull LayoutWebviewToolbarBinding webViewToolbar) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgress = webViewProgress;
    this.webViewToolbar = webViewToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; with attachToParent true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.webView;
      DorlaLioWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgress;
      ProgressBar webViewProgress = rootView.findViewById(id);
      if (webViewProgress == null) {
        break missingId;
      }

      id = R.id.webViewToolbar;
      // Held as a plain View because it is only used as the root handed to the nested bind.
      View webViewToolbar = rootView.findViewById(id);
      if (webViewToolbar == null) {
        break missingId;
      }
      // Runs only after the web view and progress bar were both found, because any earlier failure
      // has already left the block.
      LayoutWebviewToolbarBinding binding_webViewToolbar = LayoutWebviewToolbarBinding.bind(webViewToolbar);

      // Reached only when all three ids are found; rootView must be a LinearLayout or the cast
      // throws.
      return new ActivityWebViewBinding((LinearLayout) rootView, webView, webViewProgress,
          binding_webViewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
