/*
 * Binds the activity_personal_set_email layout, whose root must be a LinearLayout, to a TextView
 * and an EditText. The IDs btnSubmit and edNickName are shared with the activity_personal_set
 * binding, but here they are looked up in a different layout. Both inflate overloads end in bind,
 * which builds the binding only when both views exist.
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

public final class ActivityPersonalSetEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText edNickName;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ActivityPersonalSetEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText edNickName) {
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
  public static ActivityPersonalSetEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalSetEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root. A true flag then adds that
    // root to the parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_personal_set_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalSetEmailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null; with both views absent, only btnSubmit is reported.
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

      // A root that is not a LinearLayout fails with ClassCastException here.
      return new ActivityPersonalSetEmailBinding((LinearLayout) rootView, btnSubmit, edNickName);
    }
    // The message carries the resource name of the ID left in id, for example one ending in
    // id/edNickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
