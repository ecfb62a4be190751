/*
 * Gives typed access to a LinearLayout-rooted layout holding a FrameLayout, a LinearLayout and two
 * TextViews. Both inflate overloads create a fresh root and hand it to bind, which can also be
 * called on a root inflated elsewhere. bind finds the four ids in order and throws on the first
 * one absent, so a returned binding never has an unset field.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ViewStoreTogetherEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout imageFrameLayout;

  @NonNull
  public final LinearLayout togetherLayout;

  @NonNull
  public final TextView tvTogetherDetails;

  @NonNull
  public final TextView tvTogetherOut;

  private ViewStoreTogetherEnterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageFrameLayout, @NonNull LinearLayout togetherLayout,
      @NonNull TextView tvTogetherDetails, @NonNull TextView tvTogetherOut) {
    this.rootView = rootView;
    this.imageFrameLayout = imageFrameLayout;
    this.togetherLayout = togetherLayout;
    this.tvTogetherDetails = tvTogetherDetails;
    this.tvTogetherOut = tvTogetherOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStoreTogetherEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStoreTogetherEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams of parent's type; attachToRoot is false,
    // so the root itself is returned. With attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_store_together_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStoreTogetherEnterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageFrameLayout;
      FrameLayout imageFrameLayout = rootView.findViewById(id);
      if (imageFrameLayout == null) {
        break missingId;
      }

      id = R.id.togetherLayout;
      LinearLayout togetherLayout = rootView.findViewById(id);
      if (togetherLayout == null) {
        break missingId;
      }

      id = R.id.tvTogetherDetails;
      TextView tvTogetherDetails = rootView.findViewById(id);
      if (tvTogetherDetails == null) {
        break missingId;
      }

      id = R.id.tvTogetherOut;
      TextView tvTogetherOut = rootView.findViewById(id);
      if (tvTogetherOut == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new ViewStoreTogetherEnterBinding((LinearLayout) rootView, imageFrameLayout,
          togetherLayout, tvTogetherDetails, tvTogetherOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
