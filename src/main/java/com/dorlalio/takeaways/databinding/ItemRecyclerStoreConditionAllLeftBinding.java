/*
 * Binds the item_recycler_store_condition_all_left layout to five child views, all optional. bind
 * makes no presence checks: each lookup that finds nothing leaves its field null, and the root is
 * kept as a plain View, so callers must test every field before use. Both inflate overloads end in
 * bind.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ItemRecyclerStoreConditionAllLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the inflated layout has no view with this ID; the same holds for the four fields
   * below.
   */
  @Nullable
  public final RecyclerView storeConditionAllItemContent;

  @Nullable
  public final View storeConditionAllItemLine;

  @Nullable
  public final TextView storeConditionAllItemTitle;

  @Nullable
  public final ImageView storeConditionAllLeftImage;

  @Nullable
  public final TextView storeConditionAllLeftTitle;

  /**
   * Accepts null for every child, so any combination of present and absent views yields a binding.
   */
  private ItemRecyclerStoreConditionAllLeftBinding(@NonNull View rootView,
      @Nullable RecyclerView storeConditionAllItemContent, @Nullable View storeConditionAllItemLine,
      @Nullable TextView storeConditionAllItemTitle, @Nullable ImageView storeConditionAllLeftImage,
      @Nullable TextView storeConditionAllLeftTitle) {
    this.rootView = rootView;
    this.storeConditionAllItemContent = storeConditionAllItemContent;
    this.storeConditionAllItemLine = storeConditionAllItemLine;
    this.storeConditionAllItemTitle = storeConditionAllItemTitle;
    this.storeConditionAllLeftImage = storeConditionAllLeftImage;
    this.storeConditionAllLeftTitle = storeConditionAllLeftTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; the addView below attaches
    // it when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recycler_store_condition_all_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerStoreConditionAllLeftBinding bind(@NonNull View rootView) {
    // None of these views is required; missing ones stay null.
    RecyclerView storeConditionAllItemContent =
        (RecyclerView) rootView.findViewById(R.id.storeConditionAllItemContent);
    // Kept as a plain View, so no cast is applied and any view type with this ID fits.
    View storeConditionAllItemLine = rootView.findViewById(R.id.storeConditionAllItemLine);
    TextView storeConditionAllItemTitle =
        (TextView) rootView.findViewById(R.id.storeConditionAllItemTitle);
    ImageView storeConditionAllLeftImage =
        (ImageView) rootView.findViewById(R.id.storeConditionAllLeftImage);
    TextView storeConditionAllLeftTitle =
        (TextView) rootView.findViewById(R.id.storeConditionAllLeftTitle);

    // The root is passed on without a cast, so any root type is accepted; only the typed children
    // are cast, and a child of another type with a matching ID throws ClassCastException.
    return new ItemRecyclerStoreConditionAllLeftBinding(rootView, storeConditionAllItemContent,
        storeConditionAllItemLine, storeConditionAllItemTitle, storeConditionAllLeftImage,
        storeConditionAllLeftTitle);
  }
}
