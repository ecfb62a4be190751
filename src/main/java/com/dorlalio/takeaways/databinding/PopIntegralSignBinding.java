/*
 * Wraps the pop_integral_sign layout, whose one required view is the point value text. inflate
 * creates the layout, and bind confirms that the text view exists before building the binding, so
 * tvPointValue is never null on a returned instance.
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

public final class PopIntegralSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPointValue;

  private PopIntegralSignBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPointValue) {
    this.rootView = rootView;
    this.tvPointValue = tvPointValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopIntegralSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopIntegralSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and the addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_integral_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopIntegralSignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvPointValue;
      TextView tvPointValue = rootView.findViewById(id);
      if (tvPointValue == null) {
        break missingId;
      }

      // Reached only when tvPointValue was found, and the root must be a LinearLayout for the cast
      // to succeed.
      return new PopIntegralSignBinding((LinearLayout) rootView, tvPointValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
