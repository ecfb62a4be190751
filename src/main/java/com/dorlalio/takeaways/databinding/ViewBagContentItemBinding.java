/*
 * Gives typed, non-null access to the BagInsertView and RecyclerView of a layout that is inflated
 * straight into a caller-supplied parent. inflate adds the layout's children to that parent and
 * then runs bind on the same parent, so the parent becomes the binding's root. bind also works on
 * any existing view that holds both IDs.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.bag.view.BagInsertView;

import java.util.Objects;

public final class ViewBagContentItemBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the parent that was passed in, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BagInsertView bagInsertView;

  @NonNull
  public final RecyclerView recycler;

  private ViewBagContentItemBinding(@NonNull View rootView, @NonNull BagInsertView bagInsertView,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bagInsertView = bagInsertView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBagContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's contents are attached into it and then looked up
    // from it; a null parent fails here with a message naming it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_bag_content_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBagContentItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.bagInsertView;
      BagInsertView bagInsertView = rootView.findViewById(id);
      if (bagInsertView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new ViewBagContentItemBinding(rootView, bagInsertView, recycler);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null; for
    // example, if bagInsertView is found but recycler is not, the message names recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
