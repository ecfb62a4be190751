/*
 * Looks up five views of the activity_complain layout by id and holds them as typed final fields
 * beside the LinearLayout root. Both inflate overloads build the view tree and then call bind. So
 * every instance, however it is obtained, comes from the private constructor after all five
 * lookups have succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackInput;

  @NonNull
  public final EditText feedbackPhone;

  @NonNull
  public final TextView feedbackSubmit;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvNum;

  private ActivityComplainBinding(@NonNull LinearLayout rootView, @NonNull EditText feedbackInput,
      @NonNull EditText feedbackPhone, @NonNull TextView feedbackSubmit,
      @NonNull RecyclerView recycler, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.feedbackInput = feedbackInput;
    this.feedbackPhone = feedbackPhone;
    this.feedbackSubmit = feedbackSubmit;
    this.recycler = recycler;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params for the root; when
    // attachToParent is true the root is added below, before bind runs.
    View root = inflater.inflate(R.layout.activity_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // findViewById searches rootView and its descendants in the order below and stops at the first
    // miss: with both feedbackPhone and tvNum absent, the exception names only feedbackPhone.
    missingId: {
      id = R.id.feedbackInput;
      EditText feedbackInput = rootView.findViewById(id);
      if (feedbackInput == null) {
        break missingId;
      }

      id = R.id.feedbackPhone;
      EditText feedbackPhone = rootView.findViewById(id);
      if (feedbackPhone == null) {
        break missingId;
      }

      id = R.id.feedbackSubmit;
      TextView feedbackSubmit = rootView.findViewById(id);
      if (feedbackSubmit == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new ActivityComplainBinding((LinearLayout) rootView, feedbackInput, feedbackPhone,
          feedbackSubmit, recycler, tvNum);
    }
    // Reached only through a break, so id is the first id not found; getResourceName gives the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
