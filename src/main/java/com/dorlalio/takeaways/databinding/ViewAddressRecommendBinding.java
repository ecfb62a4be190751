/*
 * Binds the recommended-address section of the delivery address picker: a title and a
 * RecyclerView. inflate attaches the layout to the caller's parent and binds that parent, making
 * the parent the root. bind requires both views, checks the list first, and throws a
 * NullPointerException naming the first absent ID.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 选择配送地址->推荐地址
 */
public final class ViewAddressRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 推荐地址
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with both references already checked.
   */
  private ViewAddressRecommendBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this overload attaches the inflated views to it.
    inflater.inflate(R.layout.view_address_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddressRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Root is stored as given, with no cast, so any View containing these IDs can be bound.
      return new ViewAddressRecommendBinding(rootView, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
