/*
 * Holds the views of one item_recycler_currency row so callers can reach its two children without
 * looking them up again. Both inflate overloads build the view tree from the layout and pass it to
 * bind. bind looks up each required child by id and builds the holder only when all of them are
 * found. bind can also be called directly on a tree that was inflated elsewhere.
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

/**
 * Instances come only from bind, so every field points at a view that was found in the same tree
 * as rootView.
 */
public final class ItemRecyclerCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View currencyItemLine;

  @NonNull
  public final TextView currencyItemTitle;

  private ItemRecyclerCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull View currencyItemLine, @NonNull TextView currencyItemTitle) {
    this.rootView = rootView;
    this.currencyItemLine = currencyItemLine;
    this.currencyItemTitle = currencyItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies layout
    // parameters here, and the add happens below, so the same root always reaches bind.
    View root = inflater.inflate(R.layout.item_recycler_currency, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerCurrencyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.currencyItemLine;
      View currencyItemLine = rootView.findViewById(id);
      if (currencyItemLine == null) {
        break missingId;
      }

      id = R.id.currencyItemTitle;
      TextView currencyItemTitle = rootView.findViewById(id);
      if (currencyItemTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the layout's root. Any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemRecyclerCurrencyBinding((LinearLayout) rootView, currencyItemLine,
          currencyItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
