/*
 * Provides typed access to the layout_common_tab layout, a FrameLayout root holding one TextView,
 * commonTabValue. inflate builds the views and hands the root to bind. bind finds commonTabValue
 * by id and throws a NullPointerException naming the id if it is absent.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class LayoutCommonTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonTabValue;

  private LayoutCommonTabBinding(@NonNull FrameLayout rootView, @NonNull TextView commonTabValue) {
    this.rootView = rootView;
    this.commonTabValue = commonTabValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root, not parent. The root is
    // added to parent afterwards only when attachToParent is true, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.layout_common_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonTabValue;
      TextView commonTabValue = rootView.findViewById(id);
      if (commonTabValue == null) {
        break missingId;
      }

      return new LayoutCommonTabBinding((FrameLayout) rootView, commonTabValue);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
