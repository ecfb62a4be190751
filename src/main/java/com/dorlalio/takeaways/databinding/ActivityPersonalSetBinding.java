/*
 * Binds the activity_personal_set layout, whose root must be a LinearLayout, to two fields,
 * btnSubmit and edNickName. Both inflate overloads route into bind, which finds the two views by
 * ID and throws, naming the missing ID, if either is absent.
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

public final class ActivityPersonalSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edNickName;

  /**
   * Private, so every instance comes from bind with both views already found.
   */
  private ActivityPersonalSetBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText edNickName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edNickName = edNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout root, not the parent, is returned. When the
    // flag is true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_personal_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnSubmit is looked up first, so if both views are missing the exception names btnSubmit.
      // A view of another class under either ID causes ClassCastException instead.
      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edNickName;
      EditText edNickName = rootView.findViewById(id);
      if (edNickName == null) {
        break missingId;
      }

      return new ActivityPersonalSetBinding((LinearLayout) rootView, btnSubmit, edNickName);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
