/*
 * Binds the header bar of the delivery address picker. inflate attaches the layout to the caller's
 * parent and binds that parent. Only tvSearch is required; the location icon, area name and cancel
 * text are looked up but may be null, so a layout without them still binds. Callers must
 * null-check those three fields before use.
 */
package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

import java.util.Objects;

/**
 * 选择配送地址->头部标题栏
 */
public final class ViewAddressSelectHeaderBinding implements ViewBinding {
  /**
   * Root is the parent passed to inflate, or whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  /**
   * 定位图标
   */
  @Nullable
  public final ImageView ivLocation;

  /**
   * 配送区域
   */
  @Nullable
  public final TextView tvAreaName;

  /**
   * 取消
   */
  @Nullable
  public final TextView tvCancel;

  /**
   * 搜索
   */
  @NonNull
  public final TextView tvSearch;

  /**
   * The three nullable parameters are stored even when null; tvSearch is the only one bind
   * guarantees.
   */
  private ViewAddressSelectHeaderBinding(@NonNull View rootView, @Nullable ImageView ivLocation,
      @Nullable TextView tvAreaName, @Nullable TextView tvCancel, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.ivLocation = ivLocation;
    this.tvAreaName = tvAreaName;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddressSelectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent has no optional form: null stops here with message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_address_select_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAddressSelectHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only tvSearch is required; the other views may be absent
      ImageView ivLocation = rootView.findViewById(R.id.ivLocation);
      TextView tvAreaName = rootView.findViewById(R.id.tvAreaName);
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      // id is set only for tvSearch, the sole lookup that can leave the block, so the error path
      // always names tvSearch; a layout missing only tvCancel binds with tvCancel null, while one
      // with none of the four views throws.
      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // No cast on root, so any View containing tvSearch can be bound.
      return new ViewAddressSelectHeaderBinding(rootView, ivLocation, tvAreaName, tvCancel,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
