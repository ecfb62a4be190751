package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.Objects;

/**
 * A view binding for <code>view_product_attr_item.xml</code> layout file. During build time binding classes will be
 * automatically generated to provide type safe views.
 */
public final class ViewProductAttrItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FlexboxLayout flexBoxLayout;

  /**
   * Nullable because the recycler is present only in some configurations of this layout; callers
   * must check for null.
   */
  @Nullable
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAttrName;

  private ViewProductAttrItemBinding(@NonNull View rootView,
      @NonNull FlexboxLayout flexBoxLayout, @Nullable RecyclerView recycler,
      @NonNull TextView tvAttrName) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
    this.recycler = recycler;
    this.tvAttrName = tvAttrName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ViewProductAttrItemBinding} into {@code parent}.
   * The returned binding MUST be bound to the view hierarchy provided in {@code parent}.<p>
   *
   * Use this method when replacing an existing view at runtime and binding to it immediately. A new
   * view to be bound will be inflated and returned.
   * @param inflater Layout inflation service to inflate the new view.
   * @param parent View group to inflate the new view into.
   * @return A new instance of {@link ViewProductAttrItemBinding} that was bound to the existing
   *     view hierarchy. Remember that the view from the inflated layout is in {@link #getRoot()}.
   * @throws NullPointerException if {@code parent} is null.
   */
  @SuppressWarnings("null") // NPE is already checked with requireNonNull() instead of parent == null.
  @NonNull
  public static ViewProductAttrItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout needs a parent to inflate into; null is rejected before inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_product_attr_item, parent);
    // Views were added directly to parent, so parent is the root this binding wraps.
    return bind(parent);
  }

  @NonNull
  public static ViewProductAttrItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first missing required view.
    missingId: {
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = rootView.findViewById(id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      // No null check: a missing recycler is allowed and passed through as null, unlike the other
      // two views.
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);

      id = R.id.tvAttrName;
      TextView tvAttrName = rootView.findViewById(id);
      if (tvAttrName == null) {
        break missingId;
      }

      // Only flexBoxLayout and tvAttrName are guaranteed here; recycler may be null.
      return new ViewProductAttrItemBinding(rootView, flexBoxLayout, recycler, tvAttrName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
