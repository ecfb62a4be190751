/*
 * Binds the history-address section of the delivery address picker: a title, a login text and a
 * RecyclerView for past addresses. inflate attaches the layout to the caller's parent and binds
 * that parent, so getRoot returns the parent. bind requires all three views and throws on the
 * first one absent, checking the recycler, then the login text, then the title.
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
 * 选择配送地址->历史地址
 */
public final class ViewAddressHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 历史地址
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLogin;

  /**
   * 标题
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Fields are fixed at construction; the RecyclerView's adapter and contents are not set here.
   */
  private ViewAddressHistoryBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvLogin = tvLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" on null, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_address_history, parent);
    // The parent, not the inflated layout, becomes the root that is searched and stored.
    return bind(parent);
  }

  @NonNull
  public static ViewAddressHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both the list and tvLogin reports only the list's ID.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAddressHistoryBinding(rootView, recyclerView, tvLogin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
