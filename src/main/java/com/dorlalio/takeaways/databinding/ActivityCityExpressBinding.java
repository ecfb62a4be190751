/*
 * Binds the city-express layout: a FrameLayout content area plus home and order entries (two home
 * icons, a home label and two LinearLayout rows) under a LinearLayout root. inflate builds the
 * tree and hands it to bind, which requires all six views and checks them in field order. The
 * first view that is absent ends binding with an exception that names its id. Otherwise the views
 * are wrapped with the root in a holder whose public final fields callers use directly.
 */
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
import androidx.viewbinding.ViewBinding;

import com.dorlalio.takeaways.R;

public final class ActivityCityExpressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id flContainer; it is a distinct child, unlike ActivityCartBinding, where the
   * container is the root.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivHomeBig;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final TextView tvHome;

  /**
   * Each argument has already passed a null check, so all six fields are guaranteed non-null.
   */
  private ActivityCityExpressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivHome, @NonNull ImageView ivHomeBig,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llOrder, @NonNull TextView tvHome) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivHome = ivHome;
    this.ivHomeBig = ivHomeBig;
    this.llHome = llHome;
    this.llOrder = llOrder;
    this.tvHome = tvHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityExpressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityExpressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives correct layout params, and the add below is done only
    // on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_express, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityExpressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and each one reassigns id before its check so that the error
      // path sees the right value.
      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      // ivHome and ivHomeBig are separate required ImageViews; a layout that omits either fails
      // here.
      id = R.id.ivHomeBig;
      ImageView ivHomeBig = rootView.findViewById(id);
      if (ivHomeBig == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = rootView.findViewById(id);
      if (llHome == null) {
        break missingId;
      }

      // llOrder is bound as a LinearLayout, so a different view type under that id would fail at
      // runtime.
      id = R.id.llOrder;
      LinearLayout llOrder = rootView.findViewById(id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivityCityExpressBinding((LinearLayout) rootView, flContainer, ivHome, ivHomeBig,
          llHome, llOrder, tvHome);
    }
    // Reached only by a break, with id holding the first missing view's id, which becomes its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
