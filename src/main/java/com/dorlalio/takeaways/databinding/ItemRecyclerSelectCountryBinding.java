/*
 * Binds the item_recycler_select_country layout: a LinearLayout root containing a plain View with
 * ID line and a TextView. inflate creates the tree and calls bind. bind looks up line first and
 * tvCountryName second, and builds the binding only if both exist. Otherwise it throws, naming the
 * first ID that was not found.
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

public final class ItemRecyclerSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCountryName;

  private ItemRecyclerSelectCountryBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.line = line;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a parent passed with attachToParent false only
    // supplies layout params. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recycler_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerSelectCountryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, and id is updated before each one. If line is missing, id is R.id.line
    // and tvCountryName is never searched. If line is found but tvCountryName is missing, id is
    // R.id.tvCountryName.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvCountryName;
      TextView tvCountryName = rootView.findViewById(R.id.tvCountryName);
      if (tvCountryName == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new ItemRecyclerSelectCountryBinding((LinearLayout) rootView, line, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
