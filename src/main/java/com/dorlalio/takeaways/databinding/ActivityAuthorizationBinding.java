/*
 * Binds the authorization layout, whose only required child is one AuthorizationView under a
 * LinearLayout root. inflate creates the tree and defers to bind, which looks the child up by id
 * and either wraps it with the root or throws, naming the missing id.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.login.view.AuthorizationView;

public final class ActivityAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuthorizationView authorization;

  private ActivityAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull AuthorizationView authorization) {
    this.rootView = rootView;
    this.authorization = authorization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand only on request, so with a null parent
    // attachToParent must be false.
    View root = inflater.inflate(R.layout.activity_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single lookup, but the same labeled-block pattern keeps the failure path shared: a null
      // result jumps straight to the exception.
      id = R.id.authorization;
      AuthorizationView authorization = rootView.findViewById(id);
      if (authorization == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout, since bind casts it without checking.
      return new ActivityAuthorizationBinding((LinearLayout) rootView, authorization);
    }
    // The numeric id becomes a readable resource name here, so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
