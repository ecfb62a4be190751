/*
 * Binds the item_recycler_city layout, a LinearLayout root holding the TextView tvTitle and the
 * CommonTagsView2 viewTag, and exposes both as final fields. bind checks tvTitle and then viewTag,
 * so when both are missing only tvTitle is named in the thrown error.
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

import com.dorlalio.takeaway.libs.widget.CommonTagsView2;
import com.dorlalio.takeaways.R;

public final class ItemRecyclerCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonTagsView2 viewTag;

  private ItemRecyclerCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull CommonTagsView2 viewTag) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root; attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_recycler_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTag;
      CommonTagsView2 viewTag = rootView.findViewById(id);
      if (viewTag == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemRecyclerCityBinding((LinearLayout) rootView, tvTitle, viewTag);
    }
    // getResourceName maps the int id held at the break back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
