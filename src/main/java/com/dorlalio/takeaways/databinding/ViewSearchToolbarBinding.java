/*
 * Binds four views that the layout inflates directly into a required parent container, which then
 * serves as the root. inflate attaches the views to parent. bind looks up closeLayout, edSearch,
 * ivEditClose and tvToolbarSearch inside it in that order and throws on the first one not found.
 * Any view containing those IDs can also be passed to bind directly.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * A view binding for the layout {@code view_search_toolbar.xml}. View binding is a feature that
 * allows you to easily write code that interacts with views.
 */
public final class ViewSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout closeLayout;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final TextView tvToolbarSearch;

  private ViewSearchToolbarBinding(@NonNull View rootView, @NonNull LinearLayout closeLayout,
      @NonNull EditText edSearch, @NonNull ImageView ivEditClose,
      @NonNull TextView tvToolbarSearch) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.edSearch = edSearch;
    this.ivEditClose = ivEditClose;
    this.tvToolbarSearch = tvToolbarSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent, since the inflated views must be
    // added to an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this inflate attaches the new views to it, so bind(parent) finds
    // them among its descendants.
    inflater.inflate(R.layout.view_search_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On a null result the break skips the constructor, and id still holds the ID that failed,
      // ready for the message below.
      id = R.id.closeLayout;
      LinearLayout closeLayout = rootView.findViewById(id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivEditClose;
      ImageView ivEditClose = rootView.findViewById(id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.tvToolbarSearch;
      TextView tvToolbarSearch = rootView.findViewById(id);
      if (tvToolbarSearch == null) {
        break missingId;
      }

      return new ViewSearchToolbarBinding(rootView, closeLayout, edSearch, ivEditClose,
          tvToolbarSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
