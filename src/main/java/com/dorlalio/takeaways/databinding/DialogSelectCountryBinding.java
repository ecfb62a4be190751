/*
 * Binds the dialog_select_country layout to typed fields: a search EditText, a close ImageView and
 * two RecyclerViews. inflate creates the tree and passes its root to bind. bind fetches the four
 * views in field order, breaking to an exception on the first null, and casts the root to
 * LinearLayout only once all are present.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

/**
 * Instances exist only through bind, so all four public fields are non-null.
 */
public final class DialogSelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerLeft;

  @NonNull
  public final RecyclerView recyclerRight;

  private DialogSelectCountryBinding(@NonNull LinearLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerLeft,
      @NonNull RecyclerView recyclerRight) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivClose = ivClose;
    this.recyclerLeft = recyclerLeft;
    this.recyclerRight = recyclerRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent; the parent only shapes the layout params.
    // Attaching is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves the block early with id set to that view's ID. For example, if
    // recyclerLeft is absent, recyclerRight is never looked up and the error names recyclerLeft.
    missingId: {
      id = R.id.edSearch;
      EditText edSearch = rootView.findViewById(id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerLeft;
      RecyclerView recyclerLeft = rootView.findViewById(id);
      if (recyclerLeft == null) {
        break missingId;
      }

      id = R.id.recyclerRight;
      RecyclerView recyclerRight = rootView.findViewById(id);
      if (recyclerRight == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new DialogSelectCountryBinding((LinearLayout) rootView, edSearch, ivClose,
          recyclerLeft, recyclerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
