package com.dorlalio.takeaways.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.module.area.location.search.LocationSearchView;
import com.dorlalio.takeaways.widget.map.CustomMapView;
import com.dorlalio.takeaways.widget.round.RoundButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Toolbar baseToolbar;

  @NonNull
  public final RoundButton btnConfirm;

  @Nullable
  public final TextView commonTvTitle;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final FloatingActionButton ivRelocation;

  @Nullable
  public final LinearLayout llBottom;

  @NonNull
  public final CustomMapView mapView;

  @NonNull
  public final LocationSearchView searchView;

  /**
   * Nested binding for the titleBar view. It is null exactly when that view is absent; otherwise
   * BaseToolbarBackBinding.bind builds it from that view.
   */
  @Nullable
  public final BaseToolbarBackBinding titleBar;

  @Nullable
  public final LinearLayout toolbar;

  @NonNull
  public final TextView tvCurrentLocation;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewDot;

  private ActivitySelectLocationBinding(@NonNull ConstraintLayout rootView,
      @Nullable Toolbar baseToolbar, @NonNull RoundButton btnConfirm,
      @Nullable TextView commonTvTitle, @NonNull FrameLayout flSearch, @NonNull ImageView ivIndicator,
      @NonNull FloatingActionButton ivRelocation, @Nullable LinearLayout llBottom,
      @NonNull CustomMapView mapView, @NonNull LocationSearchView searchView,
      @Nullable BaseToolbarBackBinding titleBar, @Nullable LinearLayout toolbar,
      @NonNull TextView tvCurrentLocation, @NonNull TextView tvSearch, @NonNull View viewDot) {
    this.rootView = rootView;
    this.baseToolbar = baseToolbar;
    this.btnConfirm = btnConfirm;
    this.commonTvTitle = commonTvTitle;
    this.flSearch = flSearch;
    this.ivIndicator = ivIndicator;
    this.ivRelocation = ivRelocation;
    this.llBottom = llBottom;
    this.mapView = mapView;
    this.searchView = searchView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.tvCurrentLocation = tvCurrentLocation;
    this.tvSearch = tvSearch;
    this.viewDot = viewDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the value passed to bind is the layout's own root, not
    // parent. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Optional views have no break: findViewById may return null and the value goes straight
      // into the binding. id is overwritten by the next lookup, so an optional ID never reaches
      // the error message.
      id = R.id.base_toolbar;
      Toolbar baseToolbar = rootView.findViewById(id);

      id = R.id.btnConfirm;
      RoundButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.common_tv_title;
      TextView commonTvTitle = rootView.findViewById(id);

      id = R.id.flSearch;
      FrameLayout flSearch = rootView.findViewById(id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivRelocation;
      FloatingActionButton ivRelocation = rootView.findViewById(id);
      if (ivRelocation == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);

      id = R.id.mapView;
      CustomMapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.searchView;
      LocationSearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // The titleBar view is handed to BaseToolbarBackBinding.bind only when it is present;
      // otherwise the nested binding stays null and construction continues.
      id = R.id.titleBar;
      View titleBar = rootView.findViewById(id);
      BaseToolbarBackBinding titleBarBinding;
      if (titleBar == null) {
        titleBarBinding = null;
      } else {
        titleBarBinding = BaseToolbarBackBinding.bind(titleBar);
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);

      id = R.id.tvCurrentLocation;
      TextView tvCurrentLocation = rootView.findViewById(id);
      if (tvCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewDot;
      View viewDot = rootView.findViewById(id);
      if (viewDot == null) {
        break missingId;
      }

      // This line is reached only when all nine required views were found. rootView is cast to
      // ConstraintLayout, so a different root type throws ClassCastException.
      return new ActivitySelectLocationBinding((ConstraintLayout) rootView, baseToolbar, btnConfirm,
          commonTvTitle, flSearch, ivIndicator, ivRelocation, llBottom, mapView, searchView,
          titleBarBinding, toolbar, tvCurrentLocation, tvSearch, viewDot);
    }
    // id here holds the first required view found absent. For example, if btnConfirm exists but
    // flSearch does not, the message names flSearch even though the common_tv_title lookup ran
    // after btnConfirm and before flSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
