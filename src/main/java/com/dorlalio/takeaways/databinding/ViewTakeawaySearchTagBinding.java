/*
 * Binds a search-tag layout whose only required view is a LinearLayout container. inflate attaches
 * the layout into the caller's parent and binds from it, so the parent serves as the root. bind
 * throws a NullPointerException naming the ID if the container is missing.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

public final class ViewTakeawaySearchTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout flexBoxLayoutSearchTag;

  private ViewTakeawaySearchTagBinding(@NonNull View rootView,
      @NonNull LinearLayout flexBoxLayoutSearchTag) {
    this.rootView = rootView;
    this.flexBoxLayoutSearchTag = flexBoxLayoutSearchTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTakeawaySearchTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the views to the parent, so binding from the parent covers
    // the new views.
    inflater.inflate(R.layout.view_takeaway_search_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTakeawaySearchTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flexBoxLayoutSearchTag;
      LinearLayout flexBoxLayoutSearchTag = rootView.findViewById(id);
      if (flexBoxLayoutSearchTag == null) {
        break missingId;
      }

      return new ViewTakeawaySearchTagBinding(rootView, flexBoxLayoutSearchTag);
    }
    // This is reached only through the break above, so the resource name always identifies the
    // absent container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
