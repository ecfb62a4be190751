/*
 * Binds the activity_exchange layout: an EditText, a LinearLayout and a TextView found under a
 * LinearLayout root. Instances come only from bind, reached directly or through inflate, and hold
 * final references to the views present at that moment.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final LinearLayout exchangeContentLayout;

  @NonNull
  public final TextView tvExChange;

  private ActivityExchangeBinding(@NonNull LinearLayout rootView, @NonNull EditText editCode,
      @NonNull LinearLayout exchangeContentLayout, @NonNull TextView tvExChange) {
    this.rootView = rootView;
    this.editCode = editCode;
    this.exchangeContentLayout = exchangeContentLayout;
    this.tvExChange = tvExChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run editCode, exchangeContentLayout, tvExChange; the first absent one ends the
    // block, so a tree missing all three reports editCode.
    missingId: {
      id = R.id.editCode;
      EditText editCode = rootView.findViewById(id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.exchangeContentLayout;
      LinearLayout exchangeContentLayout = rootView.findViewById(id);
      if (exchangeContentLayout == null) {
        break missingId;
      }

      id = R.id.tvExChange;
      TextView tvExChange = rootView.findViewById(id);
      if (tvExChange == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all three lookups succeed, so a
      // wrong root type with missing children reports the missing id instead.
      return new ActivityExchangeBinding((LinearLayout) rootView, editCode,
          exchangeContentLayout, tvExChange);
    }
    // id is the id of the view not found at the break, and the exception carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
